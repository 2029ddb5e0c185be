/*
 * Tests seven letter games in the default configuration, each built from a plain intent: touch the
 * letter, peek through windows, spot the letter on a bridge, drag objects to a train, drag small
 * letters onto capitals, find matching cards, and type on a keyboard. Views are gathered by id,
 * and the right or wrong one is chosen by comparing tags, with "correct" marking the answer in
 * several games. A drag is simulated by dispatching DRAG_STARTED and then DROP to the target, with
 * the dragged view as local state. Sounds are checked through Screens.heard; listen runs in
 * @Before and again wherever a sound must be heard anew.
 */
package com.galvario.alphabats.games;

import static com.galvario.alphabats.Screens.heard;
import static com.galvario.alphabats.Screens.idle;
import static com.galvario.alphabats.Screens.listen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import com.galvario.alphabats.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FindWindowMatchDragTest {
    /**
     * Set by start and read by every helper, so start must run first.
     */
    private Activity screen;

    @Before
    public void sounds() {
        listen();
    }

    /** Starts the game as the menu does: a plain intent with no extras. */
    private void start(Class<? extends Activity> game) {
        screen = Robolectric.buildActivity(game, new Intent(RuntimeEnvironment.getApplication(), game)).setup().get();
    }

    private <T extends View> List<T> views(int... ids) {
        List<T> found = new ArrayList<>();
        // An id not on the screen adds a null entry rather than failing.
        for (int id : ids) found.add(screen.findViewById(id));
        return found;
    }

    private static <T extends View> T tagged(List<T> views, Object tag, boolean same) {
        // With same true, this returns the first view whose tag equals tag. With same false, it
        // returns the first whose tag differs or is null. It returns null when none qualifies.
        for (T v : views) if (tag.equals(v.getTag()) == same) return v;
        return null;
    }

    private int raw(String name) {
        // Looks up a raw sound by name, such as "b" for R.raw.b; the result is 0 if there is none.
        return screen.getResources().getIdentifier(name, "raw", screen.getPackageName());
    }

    private static int shown(ImageView v) {
        // Returns 0 for an empty image. A drawable not created from a resource gives -1 from the
        // shadow.
        return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** A drag of dragged that ends on on: the platform sends DRAG_STARTED before the DROP. */
    private static boolean drop(View dragged, View on) {
        on.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).setLocalState(dragged).build());
        // The DROP dispatch result tells whether the target handled the drop.
        return on.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(dragged).build());
    }

    @Test
    public void touchTheLetter() {
        start(AlphabetFindActivity.class);
        TextView prompt = screen.findViewById(R.id.tvShape);
        List<ImageView> letters = views(R.id.imageView1, R.id.imageView2, R.id.imageView3);
        String text = prompt.getText().toString();
        assertTrue(text.startsWith("Touch "));
        idle(1100);
        // substring(6) drops "Touch ", so "Touch B" leads to the sound b.
        assertTrue(heard(raw(text.substring(6).toLowerCase())));

        ImageView wrong = tagged(letters, "correct", false), right = tagged(letters, "correct", true);
        wrong.performClick();
        assertTrue(heard(R.raw.wrong));
        assertNotNull(wrong.getAnimation());
        right.performClick();
        assertTrue(heard(R.raw.drag_right));
        // The right letter stops taking clicks while its step runs, and takes them again within
        // 1.6 s, when a new letter is marked correct.
        assertFalse(right.isClickable());
        idle(1600);
        assertTrue(right.isClickable());
        assertNotNull(tagged(letters, "correct", true));

        ImageView train = screen.findViewById(R.id.imageViewTrain);
        train.performClick();
        assertTrue(heard(R.raw.train_anim));
        // The train stays unclickable during its run and is clickable again within 4.1 s.
        assertFalse(train.isClickable());
        idle(4100);
        assertTrue(train.isClickable());
    }

    @Test
    public void peekABoo() {
        start(AlphabetWindowActivity.class);
        View bar = screen.findViewById(R.id.bottomlinear);
        List<ImageView> windows = views(R.id.iv_win1, R.id.iv_win2, R.id.iv_win3, R.id.iv_win4, R.id.iv_win5, R.id.iv_win6);
        List<View> covers = views(R.id.iv_wclose1, R.id.iv_wclose2, R.id.iv_wclose3, R.id.iv_wclose4, R.id.iv_wclose5, R.id.iv_wclose6);
        // 2.1 s lets the opening speak the letter; speakSound is a static name that the activity
        // sets.
        idle(2100);
        int letter = raw(AlphabetWindowActivity.speakSound);
        assertTrue(heard(letter));
        assertTrue(bar.isClickable());

        ImageView wrong = tagged(windows, "correct", false), right = tagged(windows, "correct", true);
        assertTrue(wrong.isClickable());
        wrong.performClick();
        assertTrue(heard(R.raw.wrong));
        // A wrong window opens its cover but stays visible.
        assertEquals(View.GONE, covers.get(windows.indexOf(wrong)).getVisibility());
        assertEquals(View.VISIBLE, wrong.getVisibility());

        // Cleared so that the bar's tap is shown to play the letter again.
        listen();
        bar.performClick();
        assertTrue(heard(letter));

        right.performClick();
        assertTrue(heard(R.raw.right));
        assertEquals(View.GONE, right.getVisibility());
        idle(1600);
        // After 1.6 s a new round starts: every cover is back and a window is marked correct.
        for (View cover : covers) assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());
        assertNotNull(tagged(windows, "correct", true));
    }

    @Test
    public void spotTheLetter() {
        start(AlphabetMatchActivity.class);
        ImageView target = screen.findViewById(R.id.iv_match_num);
        ImageView bridge = screen.findViewById(R.id.iv_bridge_pb);
        List<ImageView> answers = views(R.id.iv_num_one, R.id.iv_num_two, R.id.iv_num_three, R.id.iv_num_four);
        // Bridge backgrounds by right answer, from bridge_05 after the first answer down to
        // bridge_01 after the fifth.
        int[] steps = {R.drawable.bridge_05, R.drawable.bridge_04, R.drawable.bridge_03, R.drawable.bridge_02, R.drawable.bridge_01};
        for (int step = 0; step < 5; step++) {
            // Each round shows the target at 40% alpha with a black tint, and a right answer
            // removes both.
            assertEquals(0.4f, target.getAlpha(), 0.01f);
            assertEquals(Color.BLACK, ImageViewCompat.getImageTintList(target).getDefaultColor());
            // 2.1 s before the first round and 2.5 s before later ones, on top of the 1.6 s
            // already idled after each answer.
            idle(step == 0 ? 2100 : 2500);
            ImageView right = tagged(answers, "correct", true);
            assertTrue(right.isClickable());
            // Read before the click, which may move the game on to the next letter.
            int letter = raw(AlphabetMatchActivity.speakSound);
            right.performClick();
            assertTrue(heard(letter));
            assertEquals(1f, target.getAlpha(), 0.01f);
            assertNull(ImageViewCompat.getImageTintList(target));
            assertEquals(steps[step], shadowOf(bridge.getBackground()).getCreatedFromResId());
            // No wait after the fifth answer, because the ending is checked next.
            if (step < 4) idle(1600);
        }
        assertTrue(heard(R.raw.clap));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.r_monkey).getVisibility());
        idle(4100);
        // After 4.1 s the bridge background is cleared and the left monkey shows.
        assertNull(bridge.getBackground());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.l_monkey).getVisibility());
    }

    @Test
    public void matchObjects() {
        start(AlphabetDragMatch.class);
        ViewGroup boxes = screen.findViewById(R.id.toplinearparent);
        View train = screen.findViewById(R.id.bottomlinear);
        ImageView quiz = screen.findViewById(R.id.imageQuiz);
        List<ImageView> pictures = views(R.id.image1, R.id.image2, R.id.image3, R.id.image4);
        idle(2100);
        assertTrue(heard(R.raw.dragmatch));
        // Four rounds; each right drop removes one box, so the row goes from 4 boxes to 3, 2 and
        // 1.
        for (int left = 4; left > 0; left--) {
            int asked = shown(quiz);
            ImageView right = null, wrong = null;
            for (ImageView p : pictures) {
                // A picture whose box was taken out of the row has no grandparent, so it is
                // skipped.
                if (p.getParent().getParent() == null) continue;
                // With several wrong pictures, the last one found is kept.
                if (shown(p) == asked) right = p; else wrong = p;
            }
            if (wrong != null) {
                // The drag carries the box, which is the picture's parent, not the picture itself.
                View box = (View) wrong.getParent();
                drop(box, train);
                assertTrue(heard(R.raw.drag_wrong));
                assertEquals(View.VISIBLE, box.getVisibility());
            }
            drop((View) right.getParent(), train);
            // The last right drop ends the game; the ending is checked after the loop.
            if (left == 1) break;
            // Idling also runs the sparks' frames, each of which moves Robolectric's clock on.
            idle(10);
            assertEquals(left - 1, boxes.getChildCount());
            assertNotEquals(asked, shown(quiz));
        }
        assertTrue(heard(R.raw.drag_right));
        assertTrue(heard(R.raw.clap));
        idle(4100);
        // After 4.1 s all four boxes are back.
        assertEquals(4, boxes.getChildCount());
        assertEquals(View.VISIBLE, boxes.getChildAt(0).getVisibility());
    }

    @Test
    public void box3TakesADrop() {
        start(AlphabetDragMatch.class);
        idle(2100);
        View box1 = screen.findViewById(R.id.toplinear1);
        // The third box handles a drop, so dispatch returns true, and the dragged box stays
        // visible.
        assertTrue(drop(box1, screen.findViewById(R.id.toplinear3)));
        assertEquals(View.VISIBLE, box1.getVisibility());
    }

    @Test
    public void sameLetter() throws InterruptedException {
        start(AlphabetSameDragMatch.class);
        ViewGroup row = screen.findViewById(R.id.imageParent);
        List<ImageView> small = views(R.id.image1, R.id.image2, R.id.image3);
        List<ImageView> capitals = views(R.id.image4, R.id.image5, R.id.image6);
        assertTrue(heard(R.raw.matchingpair));
        for (ImageView letter : small) {
            // A capital carries the same tag as its small letter.
            ImageView wrong = tagged(capitals, letter.getTag(), false), right = tagged(capitals, letter.getTag(), true);
            drop(letter, wrong);
            assertTrue(heard(R.raw.drag_wrong));
            assertEquals(row, letter.getParent());
            drop(letter, right);
            // A right drop takes the small letter out of the row and hides its capital.
            assertNull(letter.getParent());
            assertEquals(View.INVISIBLE, right.getVisibility());
        }
        assertTrue(heard(R.raw.drag_right));
        assertTrue(heard(R.raw.clap));
        // Glide opens the boxes on its own threads, on a device long before the next set comes
        ImageView box = screen.findViewById(R.id.inside_image4);
        // Ends once the box's drawable is no longer one created from a resource, where the shadow
        // gives -1. It tries at most 300 times, each with 10 ms of real sleep and a looper idle.
        for (int t = 0; t < 300 && shown(box) != -1; t++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        idle(2100);
        assertEquals(3, row.getChildCount());
        assertEquals(View.VISIBLE, capitals.get(0).getVisibility());
        // The next set brings back three letters, visible capitals and the box_red image.
        assertEquals(R.drawable.box_red, shown(screen.findViewById(R.id.inside_image4)));
    }

    private List<ImageView> cards() {
        ViewGroup grid = screen.findViewById(R.id.cardGrid);
        List<ImageView> cards = new ArrayList<>();
        // Every grid child must be an ImageView for this cast to hold.
        for (int i = 0; i < grid.getChildCount(); i++) cards.add((ImageView) grid.getChildAt(i));
        return cards;
    }

    @Test
    public void findTheSameLetters() {
        start(AlphabetsSameActivity.class);
        assertTrue(heard(R.raw.match_the_same_letters));
        List<ImageView> cards = cards();
        for (ImageView card : cards) {
            // Cards already matched are unclickable and are skipped.
            if (!card.isClickable()) continue;
            ImageView twin = null;
            // The last other card with the same tag wins; each tag is expected on exactly two
            // cards.
            for (ImageView c : cards) if (c != card && c.getTag().equals(card.getTag())) twin = c;
            card.performClick();
            twin.performClick();
            assertTrue(heard(raw((String) card.getTag())));
            // The twin turns face up to the drawable named by the tag.
            assertEquals(screen.getResources().getIdentifier((String) card.getTag(), "drawable", screen.getPackageName()), shown(twin));
            assertFalse(card.isClickable() || twin.isClickable());
        }
        assertTrue(heard(R.raw.clap));
        idle(2100);
        for (ImageView card : cards) {
            // After 2.1 s every card is face down again (card2) and clickable.
            assertEquals(R.drawable.card2, shown(card));
            assertTrue(card.isClickable());
        }
    }

    @Test
    public void twoDifferentLettersTurnBack() {
        start(AlphabetsSameActivity.class);
        List<ImageView> cards = cards();
        ImageView first = cards.get(0), other = tagged(cards, first.getTag(), false);
        first.performClick();
        other.performClick();
        assertTrue(heard(R.raw.wrong));
        assertNotEquals(R.drawable.card2, shown(other));
        cards.remove(first);
        cards.remove(other);
        // A third tap while a mismatched pair is up is ignored, so that card stays face down.
        cards.get(0).performClick();
        assertEquals(R.drawable.card2, shown(cards.get(0)));
        // 1.1 s turns the mismatched pair back over.
        idle(1100);
        assertEquals(R.drawable.card2, shown(first));
        assertEquals(R.drawable.card2, shown(other));
        assertTrue(first.isClickable() && other.isClickable());
    }

    private List<View> keys() {
        List<View> keys = new ArrayList<>();
        ViewGroup keyboard = screen.findViewById(R.id.keyboard);
        for (int r = 0; r < keyboard.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) keyboard.getChildAt(r);
            // Keys are flattened row by row, which gives 26 in all.
            for (int k = 0; k < row.getChildCount(); k++) keys.add(row.getChildAt(k));
        }
        return keys;
    }

    private String target() {
        // The target's drawable name is its letter, which is used both for the sound lookup and to
        // match the key's tag.
        return screen.getResources().getResourceEntryName(shown(screen.findViewById(R.id.iv_target)));
    }

    @Test
    public void typing() {
        start(AlphabetTypingActivity.class);
        List<View> keys = keys();
        assertEquals(26, keys.size());
        String letter = target();
        idle(1100);
        assertTrue(heard(raw(letter)));
        tagged(keys, letter, true).performClick();
        assertTrue(heard(R.raw.right));
        String next = target();
        // A right key moves on at once to a different letter.
        assertNotEquals(letter, next);
        idle(1100);
        assertTrue(heard(raw(next)));
    }

    @Test
    public void wrongKeyShakes() {
        start(AlphabetTypingActivity.class);
        String letter = target();
        View key = tagged(keys(), letter, false);
        key.performClick();
        assertTrue(heard(R.raw.wrong));
        assertNotNull(key.getAnimation());
        // A wrong key keeps the same target.
        assertEquals(letter, target());
    }
}
