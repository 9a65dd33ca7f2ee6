/*
 * Checks that the launcher opens Categories and that, with no saved scores, all nine progress rows
 * read zero over their category's level count. ROWS, EMPTY and rows are also used by JobsTest and
 * ProgressTest.
 */
package com.MeldaVia.memorys1;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {
    /** Each progress row, beside its button: Animals, Food, ... Transportations. */
    static final int[] ROWS = {R.id.tvcompleted1, R.id.tvcompleted2, R.id.tvcompleted3, R.id.tvcompleted4,
            R.id.tvcompleted5, R.id.tvcompleted6, R.id.tvcompleted7, R.id.tvcompleted8, R.id.tvcompleted9};
    /**
     * Expected text in ROWS order. Rows 1, 3 and 4 belong to five-level categories, so they read 0
     * / 5; the rest read 0 / 9.
     */
    static final String[] EMPTY = {"0 / 5", "0 / 9", "0 / 5", "0 / 5", "0 / 9", "0 / 9", "0 / 9", "0 / 9", "0 / 9"};

    /**
     * Reads each row's current text at the same index as ROWS, so the result can be compared with
     * EMPTY directly.
     */
    static String[] rows(Activity categories) {
        String[] texts = new String[ROWS.length];
        for (int i = 0; i < ROWS.length; i++) {
            texts[i] = ((TextView) categories.findViewById(ROWS[i])).getText().toString();
        }
        return texts;
    }

    @Test
    public void launcherOpensCategoriesWithNineEmptyRows() {
        Activity start = Screens.launcher();
        assertEquals(Categories.class, start.getClass());
        org.junit.Assert.assertArrayEquals(EMPTY, rows(start));
    }
}
