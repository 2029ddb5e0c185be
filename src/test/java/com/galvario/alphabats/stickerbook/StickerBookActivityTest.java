/*
 * Drives StickerBookActivity the way the reward screen is started. start writes the saved (type 0)
 * and unsaved (type 1) sticker JSON through StickerJson and points the static MyConstant.intent at
 * the screen to return to. It then launches the activity and idles until the cards are dealt.
 * Helpers tap the middle card and scratch its cover with a grid of touch moves and redraws. Tests
 * then read the files back and count the book slots that have no grey colour filter.
 * MyConstant.intent is cleared after each test because it outlives the activity.
 */
package com.galvario.alphabats.stickerbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvario.alphabats.R;
import com.galvario.alphabats.constant.MyConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

/** The sticker reward and book, started as AlphabetsWordBuilder.giveSticker starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class StickerBookActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Tab order matches the names array and the coloured counts below, so tab i shows category i:
     * animals, foods, monsters, toys, vehicals, specials.
     */
    private static final int[] TABS = {R.id.animal_tab, R.id.food_tab, R.id.monster_tab, R.id.toys_tab,
            R.id.vehicals_tab, R.id.special_tab};

    @After
    public void clearIntent() {
        MyConstant.intent = null;
    }

    /** Writes the profile's files (null leaves one absent), starts the book and lets the cards be dealt. */
    private StickerBookActivity start(String saved, String unsaved) throws Exception {
        if (saved != null) {
            // setFileType picks which file the next saveData or getData uses, so it must be set
            // before every save; the first test shows a won sticker goes to file 0 and not file 1.
            StickerJson.setFileType(0);
            StickerJson.saveData(ctx, saved, 1);
        }
        if (unsaved != null) {
            StickerJson.setFileType(1);
            StickerJson.saveData(ctx, unsaved, 1);
        }
        // The back button is expected to start the class this intent names, as the first test
        // asserts.
        MyConstant.intent = new Intent().setClassName(ctx, "com.galvario.alphabats.AlphabetsWordBuilder");
        StickerBookActivity a = Robolectric.buildActivity(StickerBookActivity.class,
                new Intent(ctx, StickerBookActivity.class)).setup().get();
        // 2100 ms lets the deal finish before any card is touched.
        idle(2100);
        return a;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Chooses the middle card and scratches its cover from edge to edge. */
    private static void chooseMiddleAndScratch(StickerBookActivity a) {
        a.findViewById(R.id.middle_upper).performClick();
        // After 600 ms the chosen card has settled, and its cover is child 1 of middle_card_child,
        // above the sticker.
        idle(600);
        scratch(((ViewGroup) a.findViewById(R.id.middle_card_child)).getChildAt(1));
    }

    /** Scratches a cover from edge to edge, drawing it as the screen would. */
    private static void scratch(View card) {
        int w = card.getWidth(), h = card.getHeight();
        // Drawing before the first touch and after every move gives the card a frame at each
        // stage, as a screen would, so anything it does while drawing sees the scratch progress.
        card.draw(new Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)));
        touch(card, MotionEvent.ACTION_DOWN, 1, 1);
        // Steps are an eighth of each side: on a 400-pixel card x and y run 1, 51 … 351, an 8 by 8
        // grid of moves reaching from edge to edge.
        for (int y = 1; y < h; y += h / 8) {
            for (int x = 1; x < w; x += w / 8) {
                touch(card, MotionEvent.ACTION_MOVE, x, y);
                card.draw(new Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)));
            }
        }
        touch(card, MotionEvent.ACTION_UP, w - 1, h - 1);
    }

    private static void touch(View v, int action, float x, float y) {
        // Down and event times and meta state are 0; only the action and position matter to the
        // cover.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static int colouredSlots(StickerBookActivity a) {
        int n = 0;
        for (int i = 1; i <= 21; i++) {
            int id = a.getResources().getIdentifier("sticker_img_" + i, "id", a.getPackageName());
            // A slot with no colour filter counts as collected, since uncollected slots are greyed
            // by a filter; slots are found by the names sticker_img_1 to sticker_img_21.
            if (((ImageView) a.findViewById(id)).getColorFilter() == null) n++;
        }
        return n;
    }

    private String file(int type) throws Exception {
        // Switches the shared file type as a side effect before reading, so later calls use the
        // last type set.
        StickerJson.setFileType(type);
        return StickerJson.getData(ctx, 1);
    }

    @Test
    public void rewardDealsThreeCardsSavesTheScratchedStickerCollectsAndGoesBack() throws Exception {
        StickerBookActivity a = start(null, null);
        for (int id : new int[]{R.id.left_card, R.id.middle_card, R.id.right_card}) {
            assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        }
        chooseMiddleAndScratch(a);
        assertEquals(View.GONE, a.findViewById(R.id.left_card).getVisibility());
        // Scratching hides the other cards, strips the middle card down to its sticker (one child)
        // and shows collect.
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.middle_card_child)).getChildCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.collect).getVisibility());
        String won = a.pickedStickers.get(0);
        // Quoting the name makes it match a whole JSON string, so a name that is a prefix of
        // another cannot match.
        assertTrue(file(0).contains('"' + won + '"'));
        assertFalse(file(1).contains('"' + won + '"'));

        a.findViewById(R.id.collect).performClick();
        // 1100 ms lets the reward window close before the book is read.
        idle(1100);
        assertEquals(View.GONE, a.findViewById(R.id.sticker_window).getVisibility());
        String[][] names = {TotalStickers.animals, TotalStickers.foods, TotalStickers.monsters,
                TotalStickers.toys, TotalStickers.vehicals, TotalStickers.specials};
        // Slots are 1-based positions in the category's TotalStickers array, indexed by the picked
        // category: a sticker third in its array shows in sticker_img_3.
        int slot = Arrays.asList(names[a.pickedCategories.get(0)]).indexOf(won) + 1;
        int id = a.getResources().getIdentifier("sticker_img_" + slot, "id", a.getPackageName());
        assertNull(((ImageView) a.findViewById(id)).getColorFilter());
        // Both files started absent, so only the won sticker is coloured.
        assertEquals(1, colouredSlots(a));

        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
        assertEquals("com.galvario.alphabats.AlphabetsWordBuilder",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bookShowsCollectedInColourAndOpensOneLarge() throws Exception {
        // The saved file already holds the sticker still listed as unsaved: saving it again keeps the category.
        StickerBookActivity a = start("{\"animals\":[\"sticker_ani1\",\"sticker_ani5\"],\"foods\":[\"sticker_food3\"]}",
                "{\"animals\":[\"sticker_ani5\"]}");
        chooseMiddleAndScratch(a);
        a.findViewById(R.id.collect).performClick();
        // Expected counts per tab: animals 2 (ani1 and ani5), foods 1 (food3), the rest 0, so
        // collecting adds no new slot.
        int[] coloured = {2, 1, 0, 0, 0, 0};
        for (int i = 0; i < TABS.length; i++) {
            a.findViewById(TABS[i]).performClick();
            assertEquals(coloured[i], colouredSlots(a));
        }
        a.findViewById(R.id.food_tab).performClick();
        // Slot 3 of the foods tab is a collected one, so tapping it opens the large view.
        a.findViewById(R.id.sticker_img_3).performClick();
        View large = a.findViewById(R.id.result_img_layout);
        assertEquals(View.VISIBLE, large.getVisibility());
        // Each 1100 ms wait lets the open or close animation end before the next step.
        idle(1100);
        large.performClick();
        idle(1100);
        assertEquals(View.GONE, large.getVisibility());
    }

    @Test
    public void scratchCardTellsItsListenerOnceAndDrawsOnAfterTheReveal() throws Exception {
        StickerBookActivity a = start(null, null);
        ScratchCard card = new ScratchCard(a);
        int[] told = {0};
        card.addOnStickerRevealedListener(() -> told[0]++);
        card.layout(0, 0, 400, 400);
        scratch(card);
        card.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        card.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        assertEquals(1, told[0]);
    }

    @Test
    public void cardsHiddenForTwoStickersStayHidden() throws Exception {
        // Two unsaved stickers leave the right card hidden; idling through the deal must not show
        // it again.
        StickerBookActivity a = start(null, "{\"animals\":[\"sticker_ani5\",\"sticker_ani6\"]}");
        assertEquals(View.VISIBLE, a.findViewById(R.id.middle_card).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.right_card).getVisibility());
    }

    @Test
    public void greySlotOpensNothingAfterAnotherCategory() throws Exception {
        StickerBookActivity a = start("{\"animals\":[\"sticker_ani1\"]}", "{\"toys\":[\"sticker_toy2\"]}");
        chooseMiddleAndScratch(a);
        // Showing animals first, whose slot 1 holds a saved sticker, and then foods with no saved
        // sticker, checks that a grey food slot does not open what the earlier tab showed.
        a.findViewById(R.id.animal_tab).performClick();
        a.findViewById(R.id.food_tab).performClick();
        a.findViewById(R.id.sticker_img_1).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.result_img_layout).getVisibility());
    }
}
