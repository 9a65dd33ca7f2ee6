/*
 * Writes score and tries files for chosen levels, then launches Categories and checks each row's
 * count text and the drawable its bar was created from. CATEGORY_OF_ROW maps rows to categories.
 * The expected bar is looked up by name: bgbar0 for zero, otherwise bgbar followed by the level
 * count, an underscore and the saved count. clear empties the directory before each round, because
 * each round reads whatever files remain.
 */
package com.MeldaVia.memorys1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** Job 2: each Categories row shows its category's count of saved levels, as text and as a bar. */
@RunWith(RobolectricTestRunner.class)
public class ProgressTest {
    /** The category counted in each row (CategoriesTest.ROWS order). */
    private static final int[] CATEGORY_OF_ROW = {6, 7, 8, 5, 4, 1, 3, 9, 2};

    private static int levels(int category) {
        return category == 5 || category == 6 || category == 8 ? 5 : 9;
    }

    /** Saves levels 1..count of the category as a finished level does: its score and its tries. */
    private static void save(int category, int count) throws IOException {
        for (int level = 1; level <= count; level++) {
            for (String name : new String[] {"cat", "trcat"}) {
                File file = Screens.score(name + category + "_" + level + ".txt");
                file.getParentFile().mkdirs();
                try (FileWriter out = new FileWriter(file)) {
                    // For level 3 this writes 0':13'' + 9 Tries to the cat file and 9 to the trcat
                    // file.
                    out.write(name.equals("cat") ? "0':1" + level + "'' + " + (6 + level) + " Tries" : "" + (6 + level));
                }
            }
        }
    }

    private static void clear() {
        File[] files = Screens.scoreDir().listFiles();
        // listFiles returns null when the directory does not exist yet, for example before the
        // first save.
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private static int bar(View row) {
        return shadowOf(row.getBackground()).getCreatedFromResId();
    }

    private static int barFor(int max, int count) {
        // For example, a five-level category with three saved levels expects bgbar5_3. An id of 0
        // means no drawable has that name.
        String name = count == 0 ? "bgbar0" : "bgbar" + max + "_" + count;
        int id = Screens.app().getResources().getIdentifier(name, "drawable", Screens.app().getPackageName());
        assertTrue(name + " exists", id != 0);
        return id;
    }

    /** Checks every row against the counts per category (index = category number). */
    private static void assertRows(String what, int[] countOfCategory) {
        Activity categories = Screens.launcher();
        for (int row = 0; row < CategoriesTest.ROWS.length; row++) {
            int category = CATEGORY_OF_ROW[row];
            int max = levels(category);
            int count = countOfCategory[category];
            TextView view = categories.findViewById(CategoriesTest.ROWS[row]);
            String where = what + ": row " + (row + 1) + " (cat" + category + ")";
            assertEquals(where, count + " / " + max, view.getText().toString());
            assertEquals(where + " bar", barFor(max, count), bar(view));
        }
    }

    @Test
    public void everyCountFromOneToFullShowsItsBar() throws IOException {
        for (int count = 1; count <= 9; count++) {
            clear();
            // Index 0 is unused, so counts can be indexed by category number.
            int[] counts = new int[10];
            for (int category = 1; category <= 9; category++) {
                // Five-level categories stop at five, so from a count of 6 on their rows stay full
                // at 5 / 5.
                counts[category] = Math.min(count, levels(category));
                save(category, counts[category]);
            }
            assertRows(count + " saved each", counts);
        }
    }

    @Test
    public void aCategorysFilesCountOnlyInItsOwnRow() throws IOException {
        for (int category = 1; category <= 9; category++) {
            clear();
            save(category, levels(category));
            int[] counts = new int[10];
            // Only this category is full, so every other row must still read 0 and show bgbar0.
            counts[category] = levels(category);
            assertRows("only cat" + category + " saved", counts);
        }
    }
}
