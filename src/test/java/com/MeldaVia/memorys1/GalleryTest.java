/*
 * Runs one case per icon gallery, fifteen in all, each starting from its category menu. Tapping
 * the info button must open a dialog whose positive button requests the gallery's action. The
 * gallery's grid must then show each drawable of the case's set exactly once, and both its back
 * button and the hardware back key must request the menu's action. The expected icons come from
 * reflection over R.drawable, so adding or renaming a set drawable changes what the test expects.
 */
package com.MeldaVia.memorys1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** Each icon gallery: reached from its menu's info button, shows every icon of its set, and leads back to its menu. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GalleryTest {
    /** Category, gallery (A or B), the info button that leads there, and the drawable set its levels use. */
    @Parameters(name = "CATEGORY{0}INFO{1}")
    public static Collection<Object[]> galleries() {
        // Categories 5, 6 and 8 have a single gallery, reached from the five-level menu's button.
        // The other categories have A and B galleries, reached from the nine-level menu's two
        // buttons. Category 9 uses the cat2_3 and cat2_4 sets.
        int a = R.id.bviewallimg9alvls, b = R.id.bviewallimg9blvls, five = R.id.bviewallimg5lvls;
        return Arrays.asList(new Object[][] {
                {1, "A", a, "cat1_2"}, {1, "B", b, "cat1_3"}, {2, "A", a, "cat2_1"}, {2, "B", b, "cat2_2"},
                {3, "A", a, "cat3_3"}, {3, "B", b, "cat3_4"}, {4, "A", a, "cat4_1"}, {4, "B", b, "cat4_3"},
                {5, "A", five, "cat5_2"}, {6, "A", five, "cat6_1"}, {7, "A", a, "cat7_1"}, {7, "B", b, "cat7_2"},
                {8, "A", five, "cat8_1"}, {9, "A", a, "cat2_3"}, {9, "B", b, "cat2_4"}});
    }

    private final String menu;
    private final String gallery;
    private final int info;
    private final String set;

    /**
     * Builds the action names from the category number. For example, (7, "B", ...) gives
     * CATEGORY7MENU and CATEGORY7INFOB.
     */
    public GalleryTest(int n, String which, int info, String set) {
        this.menu = "CATEGORY" + n + "MENU";
        this.gallery = "CATEGORY" + n + "INFO" + which;
        this.info = info;
        this.set = set;
    }

    /** Every drawable named set_1 .. set_n. */
    private Set<String> setDrawables() {
        Set<String> names = new TreeSet<>();
        for (Field f : R.drawable.class.getFields()) {
            // The pattern needs an underscore followed by digits only. For set cat1_2 it takes
            // cat1_2_1 and cat1_2_10, but not cat1_20.
            if (f.getName().matches(set + "_\\d+")) {
                names.add(f.getName());
            }
        }
        return names;
    }

    @Test
    public void reachedFromMenuShowsEverySetIconAndReturns() {
        Activity from = Screens.start(menu);
        Screens.tap(from.findViewById(info));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button show = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Show Me All Icons", show.getText().toString());
        Screens.tap(show);
        assertEquals("android.intent.action." + gallery, Screens.nextAction(from));

        Activity shown = Screens.start(gallery);
        GridView grid = shown.findViewById(R.id.gvinfo);
        ListAdapter adapter = grid.getAdapter();
        List<String> icons = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each view is built with no recycled view, and the image it shows is mapped back to
            // its resource entry name.
            ImageView icon = (ImageView) adapter.getView(i, null, grid);
            icons.add(shown.getResources().getResourceEntryName(Screens.face(icon)));
        }
        // Comparing the list size with its set size catches a repeated icon, which the set
        // equality below would not detect.
        assertEquals("all distinct", icons.size(), new TreeSet<>(icons).size());
        assertEquals(setDrawables(), new TreeSet<>(icons));

        Screens.tap(shown.findViewById(R.id.bbackcategory));
        assertEquals("back button", "android.intent.action." + menu, Screens.nextAction(shown));

        Activity again = Screens.start(gallery);
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Idles the main looper so any work the back key posted has run before the requested
        // action is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("back key", "android.intent.action." + menu, Screens.nextAction(again));
    }
}
