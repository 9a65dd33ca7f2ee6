/*
 * Each case first checks that the level this finish should unlock is still closed. It then
 * finishes the level and compares the popup text with the score and tries files the game wrote.
 * The popup's try again and high score buttons must request this level's action and its menu's
 * action. Afterwards the unlocked button must start the next level, or, for a last level, the
 * Categories row must read one over the level count. A fresh run of the level then checks that the
 * back key returns to the menu.
 */
package com.MeldaVia.memorys1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Each of the 69 levels, played to its end: popup, saved score, its buttons, the unlock, back key. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LevelsTest {
    private static final String ACTION = "android.intent.action.";
    /** Level buttons of the menus, for levels 1..9 or 1..5. */
    private static final int[] NINE = {R.id.b1_4x3, R.id.b2_4x3, R.id.b1_5x4, R.id.b2_5x4, R.id.b1_6x6,
            R.id.b2_6x6, R.id.b1_8x8, R.id.b2_8x8, R.id.b1_10x10};
    /**
     * Five-level menus use the first button of each size, so level k there is the k-th entry.
     */
    private static final int[] FIVE = {R.id.b1_4x3, R.id.b1_5x4, R.id.b1_6x6, R.id.b1_8x8, R.id.b1_10x10};
    /** The Categories row of categories 1..9 (index 0 unused). */
    private static final int[] ROW = {0, R.id.tvcompleted6, R.id.tvcompleted9, R.id.tvcompleted7,
            R.id.tvcompleted5, R.id.tvcompleted4, R.id.tvcompleted1, R.id.tvcompleted2, R.id.tvcompleted3,
            R.id.tvcompleted8};

    @Parameters(name = "category {0} level {1}")
    public static List<Object[]> levels() {
        List<Object[]> levels = new ArrayList<>();
        for (int category = 1; category <= 9; category++) {
            for (int level = 1; level <= count(category); level++) {
                levels.add(new Object[] {category, level});
            }
        }
        return levels;
    }

    private static int count(int category) {
        return category == 5 || category == 6 || category == 8 ? 5 : 9;
    }

    private final int category;
    private final int level;

    public LevelsTest(int category, int level) {
        this.category = category;
        this.level = level;
    }

    @Test
    public void finishSavesScoreAndUnlocksTheNextLevel() throws IOException {
        // Action names put a single zero before the level, as in CATEGORY3LVL07. Levels never
        // exceed nine, so the names always have that form.
        String levelAction = "CATEGORY" + category + "LVL0" + level;
        String menuAction = "CATEGORY" + category + "MENU";
        String name = "cat" + category + "_" + level + ".txt";
        int last = count(category);
        // Nine-level menus open two levels ahead: level K unlocks K+2, and the last level needs
        // both 7 and 8, so for those two the test saves the other one itself.
        int next = last == 5 ? level + 1 : Math.min(level + 2, 9);
        // For example, category 2 level 7 saves cat2_8.txt first, so once level 7 is finished both
        // files exist and level 9 can open.
        if (last == 9 && (level == 7 || level == 8)) {
            save("cat" + category + "_" + (level == 7 ? 8 : 7) + ".txt");
        }
        // A last level has no next button to check.
        if (level < last) {
            assertNull("level " + next + " open too soon", tapLevel(menuAction, next));
        }

        Activity game = Screens.start(levelAction);
        View popup = Screens.finish(game);
        assertNotNull("no popup at the end of " + levelAction, popup);
        String score = ((TextView) popup.findViewById(R.id.tvpopup)).getText().toString();
        assertTrue(score, score.startsWith("Score In This Game"));
        // The popup text is the fixed prefix followed by exactly the contents of the saved score
        // file.
        assertEquals(score, "Score In This Game " + read(Screens.score(name)));
        File tries = Screens.score("tr" + name);
        assertTrue("tr" + name + " not saved", tries.exists());
        // The tries file holds the bare count that ends the score text, for example 7 for a score
        // ending in + 7 Tries.
        assertTrue(score + " vs tries file", score.endsWith(" + " + read(tries) + " Tries"));

        // Both buttons are pressed on the same popup, and each press is checked by the action it
        // requests from the game activity.
        popup.findViewById(R.id.btryagain).performClick();
        assertEquals(ACTION + levelAction, Screens.nextAction(game));
        popup.findViewById(R.id.bhighscore).performClick();
        assertEquals(ACTION + menuAction, Screens.nextAction(game));

        if (level < last) {
            assertEquals(ACTION + "CATEGORY" + category + "LVL0" + next, tapLevel(menuAction, next));
        } else {
            Activity categories = Screens.start("CATEGORIES");
            TextView row = categories.findViewById(ROW[category]);
            assertEquals("1 / " + last, row.getText().toString());
        }

        Activity again = Screens.start(levelAction);
        // Calls onKeyDown directly instead of dispatching the event, so only the activity's own
        // key handler is under test.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ACTION + menuAction, Screens.nextAction(again));
    }

    /** Taps the menu's button of this level; returns the action it started, or null. */
    private String tapLevel(String menuAction, int target) {
        Activity menu = Screens.start(menuAction);
        // Picks the button table by the category's level count. target is counted from 1.
        Screens.tap(menu.findViewById((count(category) == 9 ? NINE : FIVE)[target - 1]));
        return Screens.nextAction(menu);
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()));
    }

    private static void save(String name) throws IOException {
        Screens.scoreDir().mkdirs();
        // Writes a score in the saved format, so the paired level counts as finished.
        Files.write(Screens.score(name).toPath(), "0':0'' + 1 Tries".getBytes());
    }
}
