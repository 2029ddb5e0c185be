/*
 * Plays each screen through its views in a landscape Robolectric window. Every MediaPlayer the
 * code creates is collected in players, so played() can check whether a raw resource was used as a
 * sound source. idle() advances the paused main looper in 50 ms steps, so animations and delayed
 * calls run in order. await() polls a condition for up to 30 simulated seconds. The phonics tests
 * read and set the static MyConstant.SCORE, which decides the letter the screen moves on to.
 */
package com.galvario.alphabats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvario.alphabats.Bubble.BubbleAlphabetActivity;
import com.galvario.alphabats.CapitalNSmallLetter.SpellingCapitalLetterActivity;
import com.galvario.alphabats.constant.MyConstant;
import com.galvario.alphabats.phonical.AlphabetPhonic2Activity;
import com.galvario.alphabats.phonical.BallonFragment;
import com.galvario.alphabats.phonical.CookieFragment;
import com.galvario.alphabats.phonical.EggFragment;
import com.galvario.alphabats.phonical.LeafFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Letter pop, phonics, fly high and spelling, each started as the menu starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class BubblePhonicsGridSpellingTest {
    /**
     * Filled by the create listener set in recordSounds; JUnit makes a new instance per test, so
     * each test starts with an empty list.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void recordSounds() {
        // With frames paused they advance only when idle() moves the clock, so animations step
        // with simulated time.
        ShadowChoreographer.setPaused(true);
        // Every data source reports a 100 ms duration and no preparation delay, so a started sound
        // ends after 100 ms of idling.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(shadow));
    }

    private <T extends Activity> T start(Class<T> c) {
        T a = Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
        // A first 100 ms lets work posted during creation run.
        idle(100);
        return a;
    }

    private static void idle(long ms) {
        // Steps in 50 ms slices so each frame and delayed message in between runs at its time; a
        // length not divisible by 50 rounds up, so idle(75) runs two steps, 100 ms.
        for (long t = 0; t < ms; t += 50) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private boolean played(int rawId) {
        return players.stream().anyMatch(p -> p.getSourceResId() == rawId);
    }

    private static int raw(String name) {
        // Finds a raw resource by name, such as "a" for the letter A's sound; getIdentifier gives
        // 0 when none exists.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "raw", "com.galvario.alphabats");
    }

    private static List<View> children(ViewGroup... groups) {
        List<View> list = new ArrayList<>();
        // Children come group by group in order, so index 0 is the first bubble of the first
        // layer.
        for (ViewGroup g : groups) for (int i = 0; i < g.getChildCount(); i++) list.add(g.getChildAt(i));
        return list;
    }

    private static List<String> boatLetters(Activity a) {
        List<String> list = new ArrayList<>();
        for (int id : new int[]{R.id.letter1, R.id.letter2, R.id.letter3, R.id.letter4}) {
            list.add(((TextView) a.findViewById(id)).getText().toString());
        }
        return list;
    }

    @Test
    public void letterPopFillsTheBoatAndStartsANewRound() {
        BubbleAlphabetActivity a = start(BubbleAlphabetActivity.class);
        ViewGroup[] layers = {a.findViewById(R.id.layout_bubble1), a.findViewById(R.id.layout_bubble2)};
        View disable = a.findViewById(R.id.disable_lay);
        List<String> boat = boatLetters(a);
        // 3.5 s for bubbles to appear, then half a second in which the first must have risen.
        idle(3500);
        View first = children(layers).get(0);
        float y = first.getY();
        idle(500);
        assertTrue("bubbles float up", first.getY() < y);
        // Up to 120 rounds of half a second, 60 simulated seconds, ending once disable_lay shows
        // the boat is full.
        for (int i = 0; i < 120 && disable.getVisibility() != View.VISIBLE; i++) {
            for (View v : children(layers)) {
                String letter = ((TextView) v).getText().toString();
                // Only clickable bubbles carrying a letter the boat wants are popped; each pop
                // must play the pop sound and that letter's own sound.
                if (v.isClickable() && boat.contains(letter)) {
                    v.performClick();
                    assertTrue(played(R.raw.pop) && played(raw(letter.toLowerCase())));
                }
            }
            idle(500);
        }
        assertEquals(View.VISIBLE, disable.getVisibility());
        assertTrue(played(R.raw.water_drop) && played(R.raw.clap));
        long flying = children(layers).stream().filter(View::isClickable).count();
        assertTrue("untouched bubbles leave: " + flying, flying <= 10);
        // 2.6 s later the cover is gone and the boat holds a new set of letters.
        idle(2600);
        assertEquals(View.GONE, disable.getVisibility());
        assertNotEquals(boat, boatLetters(a));

        a.onBackPressed();
        // Snapshot taken right after Back; any view added later is missing from it and makes
        // containsAll fail.
        List<View> left = children(layers);
        idle(6000);
        assertTrue("no bubbles after Back", left.containsAll(children(layers)));
    }

    private static Fragment top(FragmentActivity a) {
        List<Fragment> list = a.getSupportFragmentManager().getFragments();
        // The last fragment the manager lists is taken as the one showing.
        return list.get(list.size() - 1);
    }

    private static String letter(Fragment f) {
        return ((TextView) f.requireView().findViewById(R.id.alpha1)).getText().toString();
    }

    /**
     * Taps four times, 700 ms apart: the egg game taps alpha1 each time, the cookie game cookie1,
     * and the others alpha1 to alpha4 in turn. The game counts as finished once MyConstant.SCORE
     * moves from its value before the taps.
     */
    private static void playMiniGame(Fragment f) {
        View v = f.requireView();
        for (int i = 0; i < 4; i++) {
            if (f instanceof EggFragment) v.findViewById(R.id.alpha1).performClick();
            else if (f instanceof CookieFragment) v.findViewById(R.id.cookie1).performClick();
            else v.findViewById(new int[]{R.id.alpha1, R.id.alpha2, R.id.alpha3, R.id.alpha4}[i]).performClick();
            idle(700);
        }
        int score = MyConstant.SCORE;
        await(() -> MyConstant.SCORE != score);
        idle(100);
    }

    @Test
    public void phonicsPlaysEachLetterInTurnThroughTheFourGames() {
        AlphabetPhonic2Activity a = start(AlphabetPhonic2Activity.class);
        assertTrue(played(R.raw.phonics));
        // Five games for four letters: after D the rotation returns to the leaf game, which holds
        // E.
        List<Class<?>> games = Arrays.asList(LeafFragment.class, BallonFragment.class, EggFragment.class,
                CookieFragment.class, LeafFragment.class);
        String[] words = {"a_for_apple", "b_for_ball", "c_for_car", "d_for_dog"};
        assertEquals(View.VISIBLE, top(a).requireView().findViewById(R.id.hintHand).getVisibility());
        for (int i = 0; i < 4; i++) {
            Fragment f = top(a);
            assertEquals(games.get(i), f.getClass());
            String letter = letter(f);
            assertEquals(String.valueOf((char) ('A' + i)), letter);
            playMiniGame(f);
            // Letter A must have played hphonic_a and a_for_apple, and so on through D.
            assertTrue(played(raw("hphonic_" + letter.toLowerCase())) && played(raw(words[i])));
        }
        assertEquals(LeafFragment.class, top(a).getClass());
        assertEquals("E", letter(top(a)));

        View leaf = top(a).requireView();
        // Tapping all four leaves starts E's win; Back right after must keep the screen from
        // moving on.
        for (int id : new int[]{R.id.alpha1, R.id.alpha2, R.id.alpha3, R.id.alpha4}) leaf.findViewById(id).performClick();
        a.onBackPressed();
        idle(8000);
        assertEquals("nothing follows Back", LeafFragment.class, top(a).getClass());
    }

    @Test
    public void phonicsLeftDuringTheBalloonCelebrationScoresNothingMore() {
        ActivityController<AlphabetPhonic2Activity> c = Robolectric.buildActivity(AlphabetPhonic2Activity.class).setup();
        playMiniGame(top(c.get()));
        View balloons = top(c.get()).requireView();
        // Taps B's balloons, then leaves and destroys the screen during the celebration; SCORE
        // must stay at the 1 earned by A.
        for (int id : new int[]{R.id.alpha1, R.id.alpha2, R.id.alpha3, R.id.alpha4}) balloons.findViewById(id).performClick();
        idle(1200);
        c.get().onBackPressed();
        c.pause().stop().destroy();
        idle(2500);
        assertEquals(1, MyConstant.SCORE);
    }

    @Test
    public void phonicsLastLetterShowsTheReplayPanel() {
        AlphabetPhonic2Activity a = start(AlphabetPhonic2Activity.class);
        View panel = a.findViewById(R.id.replay_lay);
        // Set after start, so A's win takes SCORE from 24 to 25, and the test expects letter 'A' +
        // 25, Z, to follow.
        MyConstant.SCORE = 24;
        playMiniGame(top(a));
        assertEquals("Z", letter(top(a)));
        assertEquals(View.INVISIBLE, panel.getVisibility());
        playMiniGame(top(a));
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(played(R.raw.clap));

        // Close hides the panel and starts again at A; next finishes the screen.
        a.findViewById(R.id.close).performClick();
        idle(100);
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertEquals("A", letter(top(a)));
        a.findViewById(R.id.next).performClick();
        assertTrue(a.isFinishing());
    }

    private static List<ImageView> tiles(AlphabetGridPuzzle a, boolean right) {
        List<ImageView> list = new ArrayList<>();
        for (ImageView t : a.tileViews) {
            // A tile's tag is its index into gridModels as a string; a tile is right when that
            // model's letter equals targetLetter.
            boolean isRight = a.gridModels.get(Integer.parseInt((String) t.getTag())).getLetter().equals(a.targetLetter);
            if (t.getVisibility() == View.VISIBLE && isRight == right) list.add(t);
        }
        return list;
    }

    private static AlphabetGridPuzzle tapBalloon(AlphabetGridPuzzle a) {
        // 1.1 s before and after the tap let the balloon's delayed steps and animations run.
        idle(1100);
        a.findViewById(R.id.img_ballon).performClick();
        idle(1100);
        return a;
    }

    private void playRound(AlphabetGridPuzzle a) {
        tapBalloon(a);
        View balloon = a.findViewById(R.id.framelayout);
        assertTrue(played(R.raw.can_you_find));
        assertEquals(4, tiles(a, true).size());
        // tiles(a, true) is read again each turn because a clicked tile turns invisible and drops
        // out of it.
        for (int i = 0; i < 4; i++) {
            ImageView t = tiles(a, true).get(0);
            float y = balloon.getY();
            t.performClick();
            assertEquals(View.INVISIBLE, t.getVisibility());
            idle(1100);
            assertTrue("balloon rises", balloon.getY() < y);
        }
        // After the fourth right tile, the first alphabet model's sound must have played.
        assertTrue(played(a.alphabetModels.get(0).getSound()));
        idle(1000);
    }

    @Test
    public void flyHighFourRightTilesGiveANewRound() {
        AlphabetGridPuzzle a = start(AlphabetGridPuzzle.class);
        playRound(a);
        assertTrue(played(R.raw.yupi));
        assertEquals(1, a.roundCount);
        assertEquals(0, tiles(a, true).size() + tiles(a, false).size());

        // Jumping roundCount to 2 makes the next finished round the one after which the screen
        // restarts itself.
        a.roundCount = 2;
        playRound(a);
        assertTrue("a restart replaces the screen", a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AlphabetGridPuzzle.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void flyHighWrongTileShakesAndPlaysWrong() {
        AlphabetGridPuzzle a = tapBalloon(start(AlphabetGridPuzzle.class));
        ImageView wrong = tiles(a, false).get(0);
        wrong.performClick();
        assertEquals(View.VISIBLE, wrong.getVisibility());
        // The shake is an Animation set on the tile, and pickedCount stays at zero.
        assertNotNull(wrong.getAnimation());
        assertTrue(played(R.raw.wrong));
        assertEquals(0, a.pickedCount);
    }

    /**
     * Only the down touch and a DROP reach the views; no STARTED or ENDED events are sent, unlike
     * a platform drag.
     */
    private static void drag(View tile, View box) {
        long now = SystemClock.uptimeMillis();
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        box.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(tile).build());
    }

    private static View tile(ViewGroup tiles, Object tag, boolean same) {
        for (View t : children(tiles)) {
            // Picks a visible tile whose tag equals the box's tag, or differs from it when same is
            // false; throws instead of returning null.
            if (t.getVisibility() == View.VISIBLE && t.getTag().equals(tag) == same) return t;
        }
        throw new AssertionError("no tile for " + tag);
    }

    private static void await(BooleanSupplier done) {
        // Polls up to 300 times with 100 ms idles, 30 s in all, then asserts, so a timeout fails
        // the test.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) idle(100);
        assertTrue(done.getAsBoolean());
    }

    private static int smiley(ViewGroup smileys, int i) {
        // Reads which drawable resource the smiley at index i was created from.
        return shadowOf(((ImageView) smileys.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void spellingFiveWordsMakeARound() {
        SpellingCapitalLetterActivity a = start(SpellingCapitalLetterActivity.class);
        ViewGroup boxes = a.findViewById(R.id.drop_container), tiles = a.findViewById(R.id.drag_container);
        ViewGroup smileys = a.findViewById(R.id.smiley_lay), name = a.findViewById(R.id.item_name);
        for (int word = 0; word < 5; word++) {
            // Six tiles with the last one enabled means the word's tiles are ready to drag.
            await(() -> tiles.getChildCount() == 6 && tiles.getChildAt(5).isEnabled());
            StringBuilder spelt = new StringBuilder();
            for (View box : children(boxes)) {
                View t = tile(tiles, box.getTag(), true);
                drag(t, box);
                assertEquals(View.INVISIBLE, t.getVisibility());
                assertEquals(((TextView) t).getText(), ((TextView) box).getText());
                // Takes the item_name child at the index of how much is spelt so far, so each
                // child is read as one letter; for C, A, T the word grows to "CAT" and raw("cat")
                // is checked.
                spelt.append(((TextView) name.getChildAt(spelt.length())).getText());
            }
            assertTrue(played(R.raw.drag_right));
            int lit = word;
            // The smiley for this word turns to smile_two; lit copies word because a lambda needs
            // an effectively final variable.
            await(() -> smiley(smileys, lit) == R.drawable.capletter_smile_two);
            assertTrue(played(raw(spelt.toString().toLowerCase())));
        }
        // After five words the first smiley is back to smile_one, marking a new round.
        await(() -> smiley(smileys, 0) == R.drawable.capletter_smile_one);
    }

    @Test
    public void spellingWrongDropSendsTheTileBack() {
        SpellingCapitalLetterActivity a = start(SpellingCapitalLetterActivity.class);
        ViewGroup tiles = a.findViewById(R.id.drag_container);
        await(() -> tiles.getChildAt(5).isEnabled());
        TextView box = (TextView) ((ViewGroup) a.findViewById(R.id.drop_container)).getChildAt(0);
        View wrong = tile(tiles, box.getTag(), false);
        drag(wrong, box);
        assertEquals(View.VISIBLE, wrong.getVisibility());
        // A wrong drop leaves the box empty; the right tile then writes the box's tag into it.
        assertEquals("", box.getText().toString());
        assertTrue(played(R.raw.drag_wrong));
        drag(tile(tiles, box.getTag(), true), box);
        assertEquals(box.getTag(), box.getText().toString());
    }
}
