/*
 * Drives the Categories screen and the screens after it as a user would: the reset and about
 * dialogs, the store link, the nine category buttons, unlocking level 3, the back key in each
 * menu, and the volume keys inside a level. Test state is set up by writing score files straight
 * into the score directory. Results are read back from files, row texts, bar drawables, toasts and
 * started intents. PlayTest reuses write and text.
 */
package com.MeldaVia.memorys1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** The app's jobs, each started from the app's start as a person would. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Expected menu title for each category, indexed by category number minus one. This order
     * differs from the order of the Categories rows.
     */
    static final String[] NAMES = {"Alphanumeric", "Transportations", "Social Media", "Flags", "Movies",
            "Animals", "Food", "Cartoons", "Traffic Signs"};
    /**
     * Category buttons indexed by category number minus one, so BUTTONS[n - 1] opens category n's
     * menu.
     */
    static final int[] BUTTONS = {R.id.bcat1, R.id.bcat2, R.id.bcat3, R.id.bcat4, R.id.bcat5, R.id.bcat6,
            R.id.bcat7, R.id.bcat8, R.id.bcat9};

    /**
     * Creates the score directory if it is missing, then overwrites the file with the given text.
     */
    static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write(text);
        }
    }

    /**
     * Returns the dialog Robolectric recorded most recently, so the tap must open a dialog for the
     * caller to get the right one.
     */
    static AlertDialog openDialog(Activity screen, int button) {
        Screens.tap(screen.findViewById(button));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Idles the main looper after the click, so work the button posted has run before the caller's
     * asserts.
     */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        Screens.idle(0);
    }

    /**
     * Sends a full down and up pair, as a real key press does.
     */
    static void pressBack(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void resetYesDeletesEveryScoreAndEmptiesEveryRow() throws IOException {
        for (int n = 1; n <= 9; n++) {
            for (int k = 1; k <= 5; k++) {
                // Five files per category fill every level of the five-level categories and five
                // of the nine levels of the others, so every row starts above zero.
                write(Screens.score("cat" + n + "_" + k + ".txt"), "0':9'' + 6 Tries");
            }
        }
        Activity categories = Screens.launcher();
        press(openDialog(categories, R.id.bresetdata), DialogInterface.BUTTON_POSITIVE);

        // Reset must leave the score directory in place but empty. If the directory were gone,
        // list() would return null and this comparison would fail.
        assertArrayEquals(new String[0], Screens.scoreDir().list());
        assertArrayEquals(CategoriesTest.EMPTY, CategoriesTest.rows(categories));
        for (int row : CategoriesTest.ROWS) {
            View bar = categories.findViewById(row);
            // Every bar must now be the one created from the zero-progress drawable.
            assertEquals(R.drawable.bgbar0, shadowOf(bar.getBackground()).getCreatedFromResId());
        }
        assertEquals("Successfully restore data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetNoKeepsEveryScore() throws IOException {
        write(Screens.score("cat1_1.txt"), "0':9'' + 6 Tries");
        Activity categories = Screens.launcher();
        AlertDialog dialog = openDialog(categories, R.id.bresetdata);
        press(dialog, DialogInterface.BUTTON_NEGATIVE);

        assertTrue(Screens.score("cat1_1.txt").exists());
        // The file cat1_1 counts toward category 1. That category's row is tvcompleted6, and it
        // has nine levels, so one file shows 1 / 9.
        assertEquals("1 / 9", text(categories.getWindow().getDecorView(), R.id.tvcompleted6));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void aboutFeedbackSendsMailWithDeviceLinesAndBackSendsNothing() {
        Activity categories = Screens.launcher();
        // The about dialog's negative button must start nothing.
        press(openDialog(categories, R.id.babout), DialogInterface.BUTTON_NEGATIVE);
        assertNull(Screens.nextAction(categories));

        press(openDialog(categories, R.id.babout), DialogInterface.BUTTON_POSITIVE);
        // The mail intent is wrapped in a chooser, so the test unwraps EXTRA_INTENT to check the
        // send intent itself.
        Intent chooser = shadowOf(categories).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send Feedback", chooser.getStringExtra(Intent.EXTRA_TITLE).toString());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {categories.getString(R.string.mail_feedback_email)},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(categories.getString(R.string.mail_feedback_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body must contain the device model and release joined by two spaces, plus a screen
        // width line.
        assertTrue(body, body.contains(android.os.Build.MODEL + "  " + android.os.Build.VERSION.RELEASE));
        assertTrue(body, body.contains("Mobile Screen: width="));
    }

    @Test
    public void rateUsOpensTheStorePageAndStays() {
        Activity categories = Screens.launcher();
        Screens.tap(categories.findViewById(R.id.brateus));
        Intent store = shadowOf(categories).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // A market URI that carries the app's own package id.
        assertEquals("market://details?id=com.MeldaVia.memorys1", store.getDataString());
        assertTrue(!categories.isFinishing());
    }

    @Test
    public void eachCategoryButtonOpensItsMenuWithItsNameAndImages() {
        for (int n = 1; n <= 9; n++) {
            Activity categories = Screens.launcher();
            // Tapping a category finishes Categories, and the menu it started is reached through
            // follow.
            Screens.tap(categories.findViewById(BUTTONS[n - 1]));
            assertTrue(categories.isFinishing());
            Activity menu = Screens.follow(categories);
            // Menus live in per-category subpackages. Stripping the package prefix leaves a name
            // such as category3.Category3Menu.
            assertEquals("category" + n + ".Category" + n + "Menu",
                    menu.getClass().getName().substring("com.MeldaVia.memorys1.".length()));
            // Five-level menus use their own title and image ids, with one image, while the
            // nine-level layout has two images.
            boolean five = n == 5 || n == 6 || n == 8;
            assertEquals(NAMES[n - 1], text(menu.getWindow().getDecorView(), five ? R.id.tvcatname5lvls : R.id.tvcatname9lvls));
            for (int image : five ? new int[] {R.id.ivcat5lvls} : new int[] {R.id.ivcat9alvls, R.id.ivcat9blvls}) {
                assertTrue(menu.findViewById(image).getBackground() != null);
            }
        }
    }

    @Test
    public void finishingTheFirstLevelUnlocksTheNext() {
        Activity categories = Screens.launcher();
        Screens.tap(categories.findViewById(R.id.bcat1));
        Activity menu = Screens.follow(categories);
        // Level 3 is locked when no scores are saved, so its button starts nothing.
        Screens.tap(menu.findViewById(R.id.b1_5x4));
        assertNull(Screens.nextAction(menu));

        Screens.tap(menu.findViewById(R.id.b1_4x3));
        Activity level = Screens.follow(menu);
        // The popup's high score button leads back to the menu.
        View popup = Screens.finish(level);
        Screens.tap(popup.findViewById(R.id.bhighscore));
        menu = Screens.follow(level);
        Screens.tap(menu.findViewById(R.id.b1_5x4));
        // With level 1 saved, the same button now starts level 3, because nine-level menus unlock
        // two levels ahead.
        assertEquals("android.intent.action.CATEGORY1LVL03", Screens.nextAction(menu));
    }

    @Test
    public void backKeyFromEachMenuReturnsToCategories() {
        for (int n = 1; n <= 9; n++) {
            // Each menu is started directly by its action, not through Categories.
            Activity menu = Screens.start("CATEGORY" + n + "MENU");
            pressBack(menu);
            assertEquals("android.intent.action.CATEGORIES", Screens.nextAction(menu));
            assertTrue(menu.isFinishing());
        }
    }

    @Test
    public void volumeKeysInALevelRaiseAndLowerTheMusic() {
        Activity level = Screens.start("CATEGORY1LVL01");
        AudioManager audio = (AudioManager) level.getSystemService(Activity.AUDIO_SERVICE);
        // Starting from 5 leaves room in both directions: one step up gives 6, then two steps down
        // give 4.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        level.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        level.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        level.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
