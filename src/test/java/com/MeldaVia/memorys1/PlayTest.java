/*
 * Plays category 1, level 1, tapping cards chosen through the adapter's item ids. The two cards of
 * a pair share an id, from 0 to 5. The tests cover a miss turning back after 600 ms, a repeated
 * tap on one card, and how the score and tries files, the popup and the toast change when an
 * earlier best score is absent, beaten, matched, or cannot be written.
 */
package com.MeldaVia.memorys1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;

/** Playing and finishing a level: its pairs, misses, tries and best score. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /**
     * JUnit creates a new instance for each test, so these initializers give every test a new
     * level activity.
     */
    Activity level = Screens.start("CATEGORY1LVL01");
    ImageView[] cards = Screens.cards(level);
    ListAdapter adapter = ((GridView) level.findViewById(R.id.gridview)).getAdapter();

    /** A card of pair {@code pair}, other than {@code not}. */
    int card(long pair, int not) {
        // Scans the cards in order and returns the first one whose item id equals pair, skipping
        // index not. Passing -1 skips nothing.
        for (int i = 0; i < cards.length; i++) {
            if (i != not && adapter.getItemId(i) == pair) {
                return i;
            }
        }
        throw new AssertionError("no card of pair " + pair);
    }

    String tries() {
        return ((TextView) level.findViewById(R.id.texttries)).getText().toString();
    }

    /** Finds every pair at the first go, six tries, with the clock moving between pairs. */
    View playWithoutMiss(long millisBeforeEachPair) {
        for (int pair = 0; pair < 6; pair++) {
            // Moving the clock before each pair makes the game's time grow. With 11000 ms, six
            // waits make 66 seconds, just over a minute.
            Screens.idle(millisBeforeEachPair);
            int first = card(pair, -1);
            cards[first].performClick();
            cards[card(pair, first)].performClick();
        }
        return Screens.finish(level);
    }

    @Test
    public void aPairStaysFoundAndAMissTurnsBackAfter600ms() {
        int a = card(0, -1);
        int b = card(1, -1);
        cards[a].performClick();
        // These two cards belong to different pairs, so this is a miss, and it still counts as a
        // try.
        cards[b].performClick();
        assertEquals("1 tries", tries());
        int faceA = Screens.face(cards[a]);
        // Tapping a again during the miss leaves it face up until the 600 ms delay ends.
        cards[a].performClick();
        Screens.idle(599);
        assertEquals(faceA, Screens.face(cards[a]));
        // One more millisecond reaches 600 ms, and both missed cards show the back image again.
        Screens.idle(1);
        assertEquals(R.drawable.back_2, Screens.face(cards[a]));
        assertEquals(R.drawable.back_2, Screens.face(cards[b]));

        cards[a].performClick();
        // Matching a with its partner counts as the second try and hides both cards, while b stays
        // in play.
        cards[card(0, a)].performClick();
        assertEquals("2 tries", tries());
        assertEquals(View.INVISIBLE, cards[a].getVisibility());
        assertEquals(View.INVISIBLE, cards[card(0, a)].getVisibility());
        assertEquals(View.VISIBLE, cards[b].getVisibility());
    }

    @Test
    public void tappingTheSameCardTwiceCountsNoTry() {
        int a = card(0, -1);
        cards[a].performClick();
        // The second tap on the same card is ignored: the card stays visible, and no try counts
        // until its partner is tapped.
        cards[a].performClick();
        assertEquals(View.VISIBLE, cards[a].getVisibility());
        cards[card(0, a)].performClick();
        assertEquals("1 tries", tries());
        assertEquals(View.INVISIBLE, cards[a].getVisibility());
    }

    @Test
    public void firstGameSavesItsScoreAndShowsNoPreviousBest() throws IOException {
        // Six waits of 2000 ms make 12 seconds, under a minute, so the score starts with 0'.
        View popup = playWithoutMiss(2000);
        String saved = Files.readString(Screens.score("cat1_1.txt").toPath());
        assertTrue(saved, saved.matches("0':[1-9][0-9]*'' \\+ 6 Tries"));
        assertEquals("Score In This Game " + saved, JobsTest.text(popup, R.id.tvpopup));
        // With no earlier score, the previous-best line stays invisible.
        assertEquals(View.INVISIBLE, popup.findViewById(R.id.tvoldpopup).getVisibility());
        assertEquals("6", Files.readString(Screens.score("trcat1_1.txt").toPath()));
    }

    @Test
    public void fewerTriesReplaceTheBestScoreAndAGameOverAMinuteShowsItsMinutes() throws IOException {
        // Seven earlier tries against the six of a game without misses, so the new game is the
        // best.
        JobsTest.write(Screens.score("cat1_1.txt"), "1':40'' + 7 Tries");
        JobsTest.write(Screens.score("trcat1_1.txt"), "7");
        View popup = playWithoutMiss(11000);
        assertEquals("This Was Best Score!", ShadowToast.getTextOfLatestToast());
        assertEquals("Previous Best Score 1':40'' + 7 Tries", JobsTest.text(popup, R.id.tvoldpopup));
        assertEquals("6", Files.readString(Screens.score("trcat1_1.txt").toPath()));
        String saved = Files.readString(Screens.score("cat1_1.txt").toPath());
        // 66 seconds of play roll the saved time over to 1 minute.
        assertTrue(saved, saved.matches("1':[0-9]+'' \\+ 6 Tries"));
        assertEquals("Score In This Game " + saved, JobsTest.text(popup, R.id.tvpopup));
    }

    @Test
    public void triesMadeSinceTheLastClockTickAreCountedInTheSavedScore() throws IOException {
        // Finds four pairs in four tries, waiting one second before each.
        for (int pair = 0; pair < 4; pair++) {
            Screens.idle(1000);
            int first = card(pair, -1);
            cards[first].performClick();
            cards[card(pair, first)].performClick();
        }
        // One card from pair 4 and one from pair 5 make a miss, the fifth try. The 600 ms wait
        // turns both back before the last two pairs are found.
        cards[card(4, -1)].performClick();
        cards[card(5, -1)].performClick();
        Screens.idle(600);
        for (int pair = 4; pair < 6; pair++) {
            int first = card(pair, -1);
            cards[first].performClick();
            cards[card(pair, first)].performClick();
        }
        View popup = Screens.finish(level);
        String saved = Files.readString(Screens.score("cat1_1.txt").toPath());
        // The last two pairs are found with no clock movement between them, yet the saved text
        // must still include all seven tries.
        assertTrue(saved, saved.endsWith(" + 7 Tries"));
        assertEquals("Score In This Game " + saved, JobsTest.text(popup, R.id.tvpopup));
    }

    @Test
    public void aBestScoreIsSavedWithoutATriesFileAndIsNotCalledSavedWhenItCannotBe() throws IOException {
        // Only the score file exists here. A six-try game is still reported as best, and it writes
        // a tries file of 6.
        JobsTest.write(Screens.score("cat1_1.txt"), "1':40'' + 7 Tries");
        playWithoutMiss(1000);
        assertEquals("This Was Best Score!", ShadowToast.getTextOfLatestToast());
        assertEquals("6", Files.readString(Screens.score("trcat1_1.txt").toPath()));
        assertTrue(Files.readString(Screens.score("cat1_1.txt").toPath()).endsWith(" + 6 Tries"));

        // A directory with the score file's name makes the file impossible to write.
        Screens.score("cat1_1.txt").delete();
        assertTrue(Screens.score("cat1_1.txt").mkdir());
        // Nine earlier tries make six a new best, so the game attempts to save it.
        JobsTest.write(Screens.score("trcat1_1.txt"), "9");
        // The level is started again, so the card and adapter fields are refreshed before playing.
        level = Screens.start("CATEGORY1LVL01");
        cards = Screens.cards(level);
        adapter = ((GridView) level.findViewById(R.id.gridview)).getAdapter();
        playWithoutMiss(1000);
        assertEquals("Best Score Could Not Be Saved!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void asManyTriesKeepTheBestScore() throws IOException {
        // Equal tries, 6 against 6, are not a new best, so both files keep their earlier contents.
        JobsTest.write(Screens.score("cat1_1.txt"), "1':40'' + 6 Tries");
        JobsTest.write(Screens.score("trcat1_1.txt"), "6");
        View popup = playWithoutMiss(1000);
        assertEquals("Was Not The Best Result!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.tvoldpopup).getVisibility());
        assertEquals("Previous Best Score 1':40'' + 6 Tries", JobsTest.text(popup, R.id.tvoldpopup));
        assertEquals("1':40'' + 6 Tries", Files.readString(Screens.score("cat1_1.txt").toPath()));
        assertEquals("6", Files.readString(Screens.score("trcat1_1.txt").toPath()));
    }
}
