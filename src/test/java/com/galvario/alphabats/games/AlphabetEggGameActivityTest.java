/*
 * Tests the egg game in an 800x480 mdpi landscape configuration. Before each test the game is
 * built from a plain intent and idled 5.6 s, after which the options must be reachable. option
 * finds a shown, enabled option whose letter matches or differs, egg(n) looks up the egg views c1
 * to c26 by name, and pickAToZ answers all 26 letters in order with 2 s between picks. The tests
 * cover laying, wrong picks, cracking every egg after Z and ending while stopped.
 * MyConstant.intent is a static that the game sets at its end, so the test that checks it clears
 * it first.
 */
package com.galvario.alphabats.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvario.alphabats.R;
import com.galvario.alphabats.Screens;
import com.galvario.alphabats.constant.MyConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AlphabetEggGameActivityTest {
    /**
     * Kept so that tests can drive the lifecycle through pause, stop, restart and resume.
     */
    private ActivityController<AlphabetEggGameActivity> screen;
    private AlphabetEggGameActivity game;

    @Before
    public void startAsTheMenuDoes() {
        Screens.listen();
        screen = Robolectric.buildActivity(AlphabetEggGameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlphabetEggGameActivity.class)).setup();
        game = screen.get();
        Screens.idle(5600);
    }

    /** The reachable option showing the letter, or null. */
    private View option(String letter, boolean showing) {
        for (int id : new int[]{R.id.optLay1, R.id.optLay2, R.id.optLay3, R.id.optLay4}) {
            ViewGroup opt = game.findViewById(id);
            // Child 1 of each option holds its letter text.
            boolean same = ((TextView) opt.getChildAt(1)).getText().toString().equals(letter);
            // With showing false, this returns the first reachable option with another letter; it
            // returns null when none qualifies.
            if (same == showing && opt.isShown() && opt.isEnabled()) return opt;
        }
        return null;
    }

    private ViewGroup egg(int n) {
        // Eggs have ids c1 to c26; an unknown name gives id 0 and so a null view.
        return game.findViewById(game.getResources().getIdentifier("c" + n, "id", game.getPackageName()));
    }

    private void pickAToZ() {
        for (char c = 'A'; c <= 'Z'; c++) {
            // If the expected letter is not offered, option returns null and this throws, so the
            // game must ask for A to Z in order.
            option(String.valueOf(c), true).performClick();
            Screens.idle(2000);
        }
    }

    @Test
    public void pickingTheNextLetterLaysItsEggAndMovesTheHen() {
        View hen1 = game.findViewById(R.id.hen1View);
        float henX = hen1.getX();
        option("A", true).performClick();
        Screens.idle(2000);
        ViewGroup egg = egg(1);
        // Child 2 of an egg is its image and child 3 its letter.
        assertEquals(R.drawable.hen_game_egg, shadowOf(((ImageView) egg.getChildAt(2)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, egg.getChildAt(3).getVisibility());
        assertEquals("A", ((TextView) egg.getChildAt(3)).getText().toString());
        assertTrue(Screens.heard(R.raw.a));
        assertTrue(hen1.getX() > henX);
        assertNotNull("the options come back for B", option("B", true));
    }

    @Test
    public void aWrongPickShakesAndPlaysWrong() {
        View wrong = option("A", false);
        wrong.performClick();
        assertNotNull(((ViewGroup) wrong).getChildAt(1).getAnimation());
        assertTrue(Screens.heard(R.raw.wrong));
        Screens.idle(2000);
        // A wrong pick lays no egg, so the first egg's letter stays hidden.
        assertEquals(View.INVISIBLE, egg(1).getChildAt(3).getVisibility());
        assertNotNull("A is still asked for", option("A", true));
    }

    @Test
    public void afterZEachEggCracksWithItsLetterAndTheEndLeadsToTheReward() {
        // Cleared so that the assertion below can only see a value set during this run.
        MyConstant.intent = null;
        pickAToZ();
        assertEquals(View.VISIBLE, game.findViewById(R.id.bigHen).getVisibility());
        // After Z the options are hidden and the big hen shows.
        assertFalse(game.findViewById(R.id.optionLayout).isShown());
        Screens.listen();
        // Eggs can be cracked out of order; egg 2 goes first here.
        egg(2).performClick();
        Screens.idle(1600);
        assertEquals(R.drawable.alpha_egg_chick, shadowOf(((ImageView) egg(2).getChildAt(2)).getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, egg(2).getChildAt(3).getVisibility());
        assertTrue(Screens.heard(R.raw.b));
        // The remaining eggs are cracked 900 ms apart, skipping egg 2, which is already open.
        for (int n = 1; n <= 26; n++) {
            if (n != 2) {
                egg(n).performClick();
                Screens.idle(900);
            }
        }
        // The end does not come at once after the last crack; it arrives within the next 2 s.
        assertFalse(game.isFinishing());
        Screens.idle(2000);
        assertTrue(game.isFinishing());
        assertEquals(AlphabetEggGameActivity.class.getName(), MyConstant.intent.getComponent().getClassName());
        // Half the time the reward screen opens, else the game just closes.
        Intent next = shadowOf(game).getNextStartedActivity();
        assertTrue(next == null || next.getComponent().getClassName().equals(DiamonRewardActivity.class.getName()));
    }

    @Test
    public void leavingRightAfterTheLastCrackIsQuietAndTheEndWaitsForTheReturn() {
        pickAToZ();
        for (int n = 1; n <= 26; n++) {
            egg(n).performClick();
            Screens.idle(900);
        }
        // Stopped straight after the last crack, before the ending runs.
        screen.pause().stop();
        Screens.listen();
        // 3 s of clock while stopped brings neither the cluck nor the finish.
        Screens.idle(3000);
        assertFalse(Screens.heard(R.raw.chicken_cluck));
        assertFalse(game.isFinishing());
        screen.restart().resume();
        // Resuming runs the held-back ending at once.
        assertTrue(game.isFinishing());
    }
}
