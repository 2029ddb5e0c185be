/*
 * Tests the line-matching board by sending touch gestures. line sends down, move and up events
 * from just inside one image's recorded position in game.imagPos to another's, and images 2k and
 * 2k+1 form the pairs. matchRound joins all three pairs, one of them drawn backwards, and idles
 * 2.1 s for the next board. The tests check the right and wrong sounds, the new board after three
 * pairs, and the end dialog after the ninth round.
 */
package com.galvario.alphabats.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galvario.alphabats.AlphabetsWordBuilder;
import com.galvario.alphabats.PosModel;
import com.galvario.alphabats.R;
import com.galvario.alphabats.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AlphabetLineMatchActivityTest {
    private AlphabetLineMatchActivity game;

    @Before
    public void startAsTheMenuDoes() {
        Screens.listen();
        game = Robolectric.buildActivity(AlphabetLineMatchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlphabetLineMatchActivity.class)).setup().get();
        // 1.1 s lets the first board lay out and imagPos fill.
        Screens.idle(1100);
    }

    private View board() {
        // The board is the first child of p_lay; a new round puts another view there, which the
        // tests compare by identity.
        return ((ViewGroup) game.findViewById(R.id.p_lay)).getChildAt(0);
    }

    /** Draws a line from image a to image b (images 2k and 2k+1 are partners). */
    private void line(int a, int b) {
        PosModel from = game.imagPos.get(a), to = game.imagPos.get(b);
        // All three events share one down time, as a single gesture does.
        long t = SystemClock.uptimeMillis();
        // Adding 5 moves the point inside the image rather than onto its corner.
        board().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.getX() + 5, from.getY() + 5, 0));
        board().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to.getX() + 5, to.getY() + 5, 0));
        board().dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to.getX() + 5, to.getY() + 5, 0));
    }

    private void matchRound() {
        line(0, 1);
        // A pair drawn from its second image to its first also counts.
        line(3, 2);
        line(4, 5);
        Screens.idle(2100);
    }

    @Test
    public void threeMatchedPairsGiveANewRound() {
        View first = board();
        line(0, 1);
        assertTrue(Screens.heard(R.raw.right));
        line(3, 2);
        line(4, 5);
        assertTrue(Screens.heard(R.raw.clap));
        Screens.idle(2100);
        assertNotSame(first, board());
        // The new board again has six images, which make three pairs.
        assertEquals(6, game.imagPos.size());
    }

    @Test
    public void aLineToAnotherLetterGoesWithDragWrong() {
        // Images 0 and 3 belong to different pairs.
        line(0, 3);
        assertTrue(Screens.heard(R.raw.drag_wrong));
        assertFalse(Screens.heard(R.raw.right));
        line(0, 1);
        assertTrue("the pair can still be matched", Screens.heard(R.raw.right));
    }

    @Test
    public void theNinthRoundEndsInTheDialogWhoseButtonOpensTheWordBuilder() {
        for (int round = 1; round < 9; round++) {
            matchRound();
            // No dialog appears during the first eight rounds.
            assertEquals(null, ShadowDialog.getLatestDialog());
        }
        matchRound();
        assertTrue(Screens.heard(R.raw.awesome_did_it));
        Dialog over = ShadowDialog.getLatestDialog();
        assertTrue(over.isShowing());
        // The dialog's replay button closes the game and starts the word builder.
        over.findViewById(R.id.replay).performClick();
        assertTrue(game.isFinishing());
        assertEquals(AlphabetsWordBuilder.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
