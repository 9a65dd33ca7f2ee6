package com.MeldaVia.memorys1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** Level unlocking in each category menu: a later button opens its level only once its marker files exist. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class UnlockTest {
    static final int[] NINE = {R.id.b1_4x3, R.id.b2_4x3, R.id.b1_5x4, R.id.b2_5x4, R.id.b1_6x6, R.id.b2_6x6,
            R.id.b1_8x8, R.id.b2_8x8, R.id.b1_10x10};
    static final int[] FIVE = {R.id.b1_4x3, R.id.b1_5x4, R.id.b1_6x6, R.id.b1_8x8, R.id.b1_10x10};

    @Parameters(name = "CATEGORY{0}MENU")
    public static Collection<Object[]> menus() {
        return Arrays.asList(new Object[][] {{1}, {2}, {3}, {4}, {5}, {6}, {7}, {8}, {9}});
    }

    private final int n;
    private final int[] buttons;
    private final int open;

    public UnlockTest(int n) {
        this.n = n;
        boolean five = n == 5 || n == 6 || n == 8;
        this.buttons = five ? FIVE : NINE;
        this.open = five ? 1 : 2;
    }

    /**
     * The marker files that unlock level k (1-based). Five levels: catN_(k-1). Nine levels run as two
     * tracks (b1 buttons odd levels, b2 even), so catN_(k-2), and the last needs catN_7 and catN_8.
     */
    private List<Integer> needs(int k) {
        return buttons.length == 5 ? Arrays.asList(k - 1) : k == 9 ? Arrays.asList(7, 8) : Arrays.asList(k - 2);
    }

    /** Leaves exactly these markers catN_i.txt on storage. */
    private void markers(List<Integer> present) throws Exception {
        for (int i = 1; i < buttons.length; i++) {
            File f = Screens.score("cat" + n + "_" + i + ".txt");
            if (present.contains(i)) {
                f.getParentFile().mkdirs();
                assertTrue(f.exists() || f.createNewFile());
            } else {
                f.delete();
            }
        }
    }

    /** Opens the menu, taps level k's button and returns the action it started, or null. */
    private String tapLevel(int k) {
        Activity menu = Screens.start("CATEGORY" + n + "MENU");
        Screens.tap(menu.findViewById(buttons[k - 1]));
        return Screens.nextAction(menu);
    }

    private static String level(int n, int k) {
        return "android.intent.action.CATEGORY" + n + "LVL0" + k;
    }

    @Test
    public void laterLevelsUnlockByTheirMarkers() throws Exception {
        for (int k = 1; k <= open; k++) {
            assertEquals("always open", level(n, k), tapLevel(k));
        }
        for (int k = open + 1; k <= buttons.length; k++) {
            List<Integer> needs = needs(k);
            for (int missing : needs) {
                List<Integer> others = new ArrayList<>();
                for (int i = 1; i < buttons.length; i++) {
                    if (i != missing) {
                        others.add(i);
                    }
                }
                markers(others);
                assertNull("level " + k + " without cat" + n + "_" + missing, tapLevel(k));
            }
            markers(needs);
            assertEquals("level " + k + " with " + needs, level(n, k), tapLevel(k));
        }
    }
}
