package com.MeldaVia.memorys1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Starts the app's screens the way the app does, and taps them the way a person would. */
final class Screens {
    private Screens() {
    }

    /** The host's part: every sound the app plays is a short clip. */
    static void hostMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the manifest registers for this intent. */
    static Activity start(Intent intent) {
        hostMedia();
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new AssertionError("no activity for " + intent);
        }
        try {
            Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // A device tells a shown window's views so; Robolectric doesn't, and a Chronometer only ticks once told.
            activity.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen of the action android.intent.action.NAME. */
    static Activity start(String name) {
        return start(new Intent("android.intent.action." + name));
    }

    static Activity launcher() {
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** The next screen the activity asked for, started as the app would start it; null if none. */
    static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : start(next);
    }

    /** The action of the next intent the activity started, or null. */
    static String nextAction(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getAction();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger down and up on the view: a view that is not clickable ignores it. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static File scoreDir() {
        return new File(Environment.getExternalStorageDirectory(), "com.AgeRock.memory/s1");
    }

    static File score(String name) {
        return new File(scoreDir(), name);
    }

    static ImageView[] cards(Activity level) {
        GridView grid = level.findViewById(R.id.gridview);
        ListAdapter adapter = grid.getAdapter();
        ImageView[] cards = new ImageView[adapter.getCount()];
        for (int i = 0; i < cards.length; i++) {
            cards[i] = (ImageView) adapter.getView(i, null, grid);
        }
        return cards;
    }

    /** The drawable a card shows. */
    static int face(ImageView card) {
        return shadowOf(card.getDrawable()).getCreatedFromResId();
    }

    /**
     * Plays the level to its end as a person would: turns the cards over two by two to learn
     * them (a miss turns back after 600 ms), then taps each pair. Returns the popup.
     */
    static View finish(Activity level) {
        ImageView[] cards = cards(level);
        Map<Integer, List<Integer>> seen = new HashMap<>();
        for (int i = 0; i + 1 < cards.length; i += 2) {
            cards[i].performClick();
            cards[i + 1].performClick();
            seen.computeIfAbsent(face(cards[i]), k -> new ArrayList<>()).add(i);
            seen.computeIfAbsent(face(cards[i + 1]), k -> new ArrayList<>()).add(i + 1);
            idle(600);
        }
        for (List<Integer> pair : seen.values()) {
            if (cards[pair.get(0)].getVisibility() == View.VISIBLE) {
                cards[pair.get(0)].performClick();
                cards[pair.get(1)].performClick();
            }
        }
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        return popup == null ? null : popup.getContentView();
    }
}
