/*
 * Fills the score directory with files for every level, or plays one level, then opens each of the
 * three HIGHSCORE pages and reads their 27 slots, laid out as three columns of nine. Slot ids are
 * looked up by the names tvsc1 to tvsc27. Further tests tap each page's next and back buttons and
 * press the back key, checking which action each page requests and that the page finishes.
 */
package com.MeldaVia.memorys1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

/** Job 11: the three high-score pages show each saved score beside its category and level. */
@RunWith(RobolectricTestRunner.class)
public class HighScoreTest {
    /** Per page, the categories of its three columns (the Categories rows' order). */
    private static final int[][] PAGES = {{6, 7, 8}, {5, 4, 1}, {3, 9, 2}};
    /**
     * Column titles expected on each page, at the same indexes as PAGES.
     */
    private static final String[][] TITLES = {
            {"Animals", "Food", "Cartoons"}, {"Movies", "Flags", "AlphaNumeric"},
            {"Social Media", "Traffic Signs", "Transportations"}};
    private static final int[] TITLE_IDS = {R.id.tvsctitle1, R.id.tvsctitle2, R.id.tvsctitle3};

    /**
     * Categories 5, 6 and 8 have five levels and the rest have nine. LevelsTest and ProgressTest
     * use the same rule.
     */
    private static int levels(int category) {
        return category == 5 || category == 6 || category == 8 ? 5 : 9;
    }

    /**
     * Gives each file distinct text, so a slot showing the wrong category or level fails. For
     * example, category 4 level 2 gives cat4 level2.
     */
    private static String text(int category, int level) {
        return "cat" + category + " level" + level;
    }

    private static void write(String name, String text) throws IOException {
        // Creates the score directory if it is missing, so the writer can open the file.
        File file = Screens.score(name);
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write(text);
        }
    }

    private static TextView slot(Activity page, int n) {
        // Looks the slot id up by its name at run time. n runs from 1 to 27 across the page's
        // three columns.
        int id = page.getResources().getIdentifier("tvsc" + n, "id", page.getPackageName());
        return page.findViewById(id);
    }

    private static void writeAllScores() throws IOException {
        for (int category = 1; category <= 9; category++) {
            for (int level = 1; level <= levels(category); level++) {
                write("cat" + category + "_" + level + ".txt", text(category, level));
                // The tries file gets different text from the score file, so a slot that showed
                // the tries file instead would not match.
                write("trcat" + category + "_" + level + ".txt", "tries " + category + level);
            }
        }
    }

    @Test
    public void eachPageShowsEachCategoryInItsOwnColumn() throws IOException {
        writeAllScores();
        for (int p = 0; p < PAGES.length; p++) {
            Activity page = Screens.start("HIGHSCORE" + (p + 1));
            for (int column = 0; column < 3; column++) {
                int category = PAGES[p][column];
                String where = "page " + (p + 1) + " column " + (column + 1);
                assertEquals(where, TITLES[p][column], ((TextView) page.findViewById(TITLE_IDS[column])).getText().toString());
                for (int s = 1; s <= 9; s++) {
                    // Slots are numbered down each column. The second column's fourth slot is 1 *
                    // 9 + 4, which is tvsc13.
                    TextView slot = slot(page, column * 9 + s);
                    String at = where + " slot " + s;
                    if (levels(category) == 9) {
                        assertEquals(at, text(category, s), slot.getText().toString());
                        assertEquals(at, View.VISIBLE, slot.getVisibility());
                    } else if (s % 2 == 1) {
                        assertEquals(at, text(category, (s + 1) / 2), slot.getText().toString());
                        assertEquals(at, View.VISIBLE, slot.getVisibility());
                    } else {
                        // The even slots of a five-level column stay invisible and keep the dash
                        // from the layout.
                        assertEquals(at + " (hidden)", "-", slot.getText().toString());
                        assertEquals(at + " (hidden)", View.INVISIBLE, slot.getVisibility());
                    }
                }
            }
        }
    }

    @Test
    public void aPlayedGameShowsItsScoreAndMissingFilesKeepTheLayoutText() throws IOException {
        // Plays category 6, level 1, to its end, so the score file is written by the game itself.
        Screens.finish(Screens.start("CATEGORY6LVL01"));
        String played = new String(Files.readAllBytes(Screens.score("cat6_1.txt").toPath()));
        // The saved score looks like 0':12'' + 6 Tries: zero minutes, a nonzero number of seconds
        // and the try count.
        assertTrue(played, played.matches("0':[1-9][0-9]*'' \\+ [0-9]+ Tries"));
        for (int p = 1; p <= 3; p++) {
            Activity page = Screens.start("HIGHSCORE" + p);
            for (int n = 1; n <= 27; n++) {
                // Category 6 is page 1's first column, so its level 1 lands in slot 1. Every other
                // slot has no file and must still show the dash.
                String shown = p == 1 && n == 1 ? played : "-";
                assertEquals("page " + p + " slot " + n, shown, slot(page, n).getText().toString());
            }
        }
    }

    @Test
    public void nextAndBackGoBetweenThePages() {
        // Page 1 has no back target and page 3 has no next target. A null entry means that button
        // must be invisible.
        String[] next = {"HIGHSCORE2", "HIGHSCORE3", null};
        String[] back = {null, "HIGHSCORE1", "HIGHSCORE2"};
        for (int p = 0; p < 3; p++) {
            String[][] buttons = {{"next", next[p]}, {"back", back[p]}};
            int[] ids = {R.id.bscnext, R.id.bscback};
            for (int b = 0; b < 2; b++) {
                // A fresh page is started for each button, because tapping a button finishes the
                // page.
                Activity page = Screens.start("HIGHSCORE" + (p + 1));
                View button = page.findViewById(ids[b]);
                String where = "page " + (p + 1) + " " + buttons[b][0];
                if (buttons[b][1] == null) {
                    assertEquals(where + " hidden", View.INVISIBLE, button.getVisibility());
                    continue;
                }
                assertEquals(where + " shown", View.VISIBLE, button.getVisibility());
                Screens.tap(button);
                assertEquals(where, "android.intent.action." + buttons[b][1], Screens.nextAction(page));
                assertTrue(where + " finishes its page", page.isFinishing());
            }
        }
    }

    @Test
    public void backKeyReturnsToCategories() {
        for (int p = 1; p <= 3; p++) {
            Activity page = Screens.start("HIGHSCORE" + p);
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            Screens.idle(0);
            assertEquals("page " + p, "android.intent.action.CATEGORIES", Screens.nextAction(page));
            // A second read returning null shows that the back key requested nothing after
            // Categories.
            assertNull("page " + p + " starts only Categories", Screens.nextAction(page));
            assertTrue("page " + p + " finishes", page.isFinishing());
        }
    }
}
