/*
 * Robolectric tests for the alphabet screens in an 800x480 landscape configuration. Each screen is
 * built from a plain intent and idled 100 ms, sounds are checked through Screens.heard, and the
 * newest MediaPlayer shadow is kept so the song's prepared and completion listeners can be fired
 * by hand. The flash-card test walks the pager by arrows and thumbnails, board runs the same tile,
 * Auto and song checks on both letter boards, and the sequence tests read the puzzle back from the
 * drawables shown and pick bubbles by their Integer tags. Because heard accumulates, listen runs
 * again before any step whose sounds must be new.
 */
package com.galvario.alphabats.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.galvario.alphabats.Screens.heard;
import static com.galvario.alphabats.Screens.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.galvario.alphabats.R;
import com.galvario.alphabats.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

/** Flash cards, the capital and small letter boards and the sequence game, started as the menu starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class ABCGamesTest {
    /**
     * Replaced each time a MediaPlayer is created, so it holds only the newest one and must be
     * read right after the action that creates the player of interest.
     */
    private ShadowMediaPlayer lastPlayer;

    @Before
    public void recordSounds() {
        Screens.listen();
        // Registered in @Before so that players made while the screen is set up are captured as
        // well.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> lastPlayer = shadow);
    }

    private static <T extends Activity> T start(Class<T> c) {
        T a = Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
        idle(100);
        return a;
    }

    private static int headerColor(Activity a) {
        // The cast requires the header background to be a ColorDrawable.
        return ((ColorDrawable) a.findViewById(R.id.llTop).getBackground()).getColor();
    }

    @Test
    public void flashCardsChangeByArrowsAndThumbnailsAndLeave() {
        FlashCardABC a = start(FlashCardABC.class);
        ViewPager2 pager = a.findViewById(R.id.pager);
        // One page for each letter from A to Z.
        assertEquals(26, pager.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.btnLeft).getVisibility());
        assertTrue(heard(R.raw.swipe) && heard(R.raw.a_for_apple));
        assertEquals(a.getColor(R.color.wColor), headerColor(a));

        // FragmentStateAdapter tags its fragments "f" followed by the item id, so "f0" is the
        // first card when item ids equal positions.
        View page = a.getSupportFragmentManager().findFragmentByTag("f0").requireView();
        page.findViewById(R.id.imgLetter).performClick();
        assertTrue(heard(R.raw.a));
        // Cleared so that the assertion below proves the picture tap plays a_for_apple again,
        // rather than matching the sound from opening the screen.
        Screens.listen();
        page.findViewById(R.id.imgPicture).performClick();
        assertTrue(heard(R.raw.a_for_apple));

        Screens.listen();
        a.findViewById(R.id.btnRight).performClick();
        // 1 s lets the page scroll settle and the page-change sounds play.
        idle(1000);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(heard(R.raw.swipe) && heard(R.raw.b_for_ball));
        assertEquals(a.getColor(R.color.bColor), headerColor(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnLeft).getVisibility());

        LinearLayout thumbs = a.findViewById(R.id.container);
        assertEquals(26, thumbs.getChildCount());
        // Thumbnail 25 is Z, the last card, so the right arrow hides afterwards.
        thumbs.getChildAt(25).findViewById(R.id.img_thumb).performClick();
        idle(2000);
        assertEquals(25, pager.getCurrentItem());
        assertTrue(heard(R.raw.z_for_zebra));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.btnRight).getVisibility());

        a.findViewById(R.id.btnHome).performClick();
        assertTrue(a.isFinishing());
        FlashCardABC b = start(FlashCardABC.class);
        // Back is checked on a fresh screen because a is already finishing.
        b.onBackPressed();
        assertTrue(b.isFinishing());
    }

    /** A tile says its letter; Auto disables the tiles; the song stops Auto and disables them until its end. */
    private void board(Class<? extends Activity> c) {
        Activity a = start(c);
        ImageView tileC = a.findViewById(R.id.buttonc);
        View tileZ = a.findViewById(R.id.buttonz), auto = a.findViewById(R.id.btnStart);
        View song = a.findViewById(R.id.btnPlaySong);
        tileC.performClick();
        assertNotNull(tileC.getAnimation());
        idle(1500);
        assertTrue(heard(R.raw.c));

        auto.performClick();
        assertFalse(tileZ.isEnabled());
        song.performClick();
        // Read right after the tap, so the newest player is the song's; the next line confirms its
        // resource.
        ShadowMediaPlayer abc = lastPlayer;
        assertEquals(R.raw.abc, abc.getSourceResId());
        // The prepared listener is fired by hand, and the visibility and enabled checks that
        // follow rely on it.
        abc.invokePreparedListener();
        assertEquals(View.INVISIBLE, song.getVisibility());
        assertFalse(tileZ.isEnabled());
        idle(1500);
        assertTrue(heard(R.raw.a));
        // a was spoken before the song began, but b never plays, which shows that the song stopped
        // the Auto run.
        assertFalse(heard(R.raw.b));
        // Firing completion is what re-enables the tiles and brings the song button back.
        abc.invokeCompletionListener();
        assertTrue(tileZ.isEnabled());
        assertEquals(View.VISIBLE, song.getVisibility());

        // one tap starts Auto again
        auto.performClick();
        assertFalse(tileZ.isEnabled());
    }

    @Test
    public void capitalLettersBoard() {
        board(ABCCapsAutoActivity.class);
    }

    @Test
    public void smallLettersBoard() {
        board(ABCSmallAutoActivity.class);
    }

    @Test
    public void autoRunsAToZThenGivesTheTilesAndTheAutoButtonBack() {
        // The same run on both boards, with listen clearing the sounds in between so that z must
        // come from the current board.
        for (Class<? extends Activity> c : List.of(ABCCapsAutoActivity.class, ABCSmallAutoActivity.class)) {
            Screens.listen();
            Activity a = start(c);
            View auto = a.findViewById(R.id.btnStart), tileA = a.findViewById(R.id.buttona);
            auto.performClick();
            assertFalse(tileA.isEnabled());
            // 30 s of clock is long enough for the whole run to reach z and give the tiles back.
            idle(30000);
            assertTrue(heard(R.raw.z));
            assertTrue(tileA.isEnabled());
            // one tap starts Auto again
            auto.performClick();
            assertFalse(tileA.isEnabled());
        }
    }

    /**
     * The three slots of the sequence, left to right.
     */
    private static final int[] TOPS = {R.id.top1, R.id.top2, R.id.top3};
    /**
     * The four answer bubbles.
     */
    private static final int[] BUBBLES = {R.id.bottom1, R.id.bottom2, R.id.bottom3, R.id.bottom4};

    private static int shown(ImageView v) {
        // The resource id the drawable was created from, as recorded by Robolectric's shadow.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** The "?" slot (0..2) and the number (1..26) of the letter it hides, read from the screen. */
    private static int[] question(Activity a) {
        // q stays -1 if no slot shows the question mark; known and at take the last slot that
        // shows a letter.
        int q = -1, known = 0, at = 0;
        for (int i = 0; i < 3; i++) {
            int res = shown(a.findViewById(TOPS[i]));
            if (res == R.drawable.questionmark) {
                q = i;
            } else {
                // Drawable names begin with their letter, so a name starting with "c" gives 3.
                known = a.getResources().getResourceEntryName(res).charAt(0) - 'a' + 1;
                at = i;
            }
        }
        // The letters are consecutive, so the hidden letter is the known one shifted by q - at.
        // For example, with c ? e: e = 5 at slot 2 and q = 1, giving 5 + 1 - 2 = 4, which is d.
        return new int[]{q, known + q - at};
    }

    private static int letter(Activity a, int number, String type) {
        // Number 4 gives "d", which is looked up as a resource of the given type; the result is 0
        // if there is none.
        return a.getResources().getIdentifier(String.valueOf((char) ('a' + number - 1)), type, a.getPackageName());
    }

    private static ImageView bubble(Activity a, int number, boolean right) {
        for (int id : BUBBLES) {
            ImageView b = a.findViewById(id);
            // Tags hold Integer letter numbers, compared with the boxed int. With right false,
            // this returns the first bubble whose number differs.
            if (b.getTag().equals(number) == right) {
                return b;
            }
        }
        throw new AssertionError("no such bubble");
    }

    @Test
    public void sequenceRightBubbleFillsTheGapThenANewRound() {
        ABCSequence a = start(ABCSequence.class);
        int[] q = question(a);
        ImageView right = bubble(a, q[1], true);
        right.performClick();
        // A right pick hides the bubble and makes it unclickable until the next round.
        assertEquals(View.INVISIBLE, right.getVisibility());
        assertFalse(right.isClickable());
        assertEquals(letter(a, q[1], "drawable"), shown(a.findViewById(TOPS[q[0]])));
        assertTrue(heard(R.raw.bubble_pop) && heard(letter(a, q[1], "raw")));

        Screens.listen();
        // 1.5 s brings the next round, which restores the bubble and asks again.
        idle(1500);
        assertTrue(heard(R.raw.complete_the_pattern));
        assertEquals(View.VISIBLE, right.getVisibility());
        assertTrue(right.isClickable());
        // The new round again hides one slot behind a question mark.
        assertNotEquals(-1, question(a)[0]);
    }

    @Test
    public void sequenceWrongBubbleShakesAndTheRoundStays() {
        ABCSequence a = start(ABCSequence.class);
        int[] q = question(a);
        ImageView wrong = bubble(a, q[1], false);
        wrong.performClick();
        assertTrue(heard(R.raw.wrong));
        // The shake set on a wrong bubble is 320 ms long; after 600 ms the bubble carries a
        // different animation.
        assertEquals(320, wrong.getAnimation().getDuration());
        idle(600);
        assertNotEquals(320, wrong.getAnimation().getDuration());
        assertEquals(View.VISIBLE, wrong.getVisibility());
        // The same slot is still hidden, so a wrong pick does not start a new round.
        assertEquals(q[0], question(a)[0]);
    }
}
