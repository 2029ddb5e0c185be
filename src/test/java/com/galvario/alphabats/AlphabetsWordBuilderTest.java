/*
 * Drives the word builder screen in a landscape 800×480 Robolectric window by feeding touch and
 * drag events straight to the slot and tile views. The slot and tile containers are found in
 * start(), so start() must run before drop, tile or spell are used. The tests check right and
 * wrong drops, the move to the next word, and that each word's voice and noise resources match its
 * name.
 */
package com.galvario.alphabats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

import com.galvario.alphabats.constant.MyConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.DragEventBuilder;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AlphabetsWordBuilderTest {
    private AlphabetsWordBuilder wb;
    private ViewGroup slots, tiles;

    @Before
    public void record() {
        Screens.listen();
    }

    /** Starts it as the line match game's replay button does, and opens the gift box. */
    private void start() {
        wb = Robolectric.buildActivity(AlphabetsWordBuilder.class,
                new Intent(RuntimeEnvironment.getApplication(), AlphabetsWordBuilder.class)).setup().get();
        slots = wb.findViewById(R.id.drop_container);
        tiles = wb.findViewById(R.id.drag_container);
        openBox();
    }

    private void openBox() {
        wb.findViewById(R.id.box_front).performClick();
        // tile() only picks tiles that are shown and enabled, so twelve simulated seconds pass
        // after the tap before any tile is looked up.
        Screens.idle(12000);
    }

    private static DragEvent event(int action, View tile, boolean result) {
        // The dragged tile travels as the event's local state, which is where a drop handler finds
        // what landed.
        return DragEventBuilder.newBuilder().setAction(action).setLocalState(tile).setResult(result).build();
    }

    /** Touches the tile and drops it on the slot; the platform tells every slot of the drag's start and end. */
    private void drop(View tile, View slot) {
        long t = SystemClock.uptimeMillis();
        // A down touch at (5,5) comes first, as a real drag starts with a finger on the tile.
        tile.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        for (int i = 0; i < slots.getChildCount(); i++) {
            // Every slot gets DRAG_STARTED, not only the target, as the platform sends it to all
            // listening views.
            slots.getChildAt(i).dispatchDragEvent(event(DragEvent.ACTION_DRAG_STARTED, tile, false));
        }
        // Only the chosen slot gets DROP; its return value says whether the drop was taken and
        // becomes the result every slot sees in DRAG_ENDED.
        boolean taken = slot.dispatchDragEvent(event(DragEvent.ACTION_DROP, tile, false));
        for (int i = 0; i < slots.getChildCount(); i++) {
            slots.getChildAt(i).dispatchDragEvent(event(DragEvent.ACTION_DRAG_ENDED, tile, taken));
        }
    }

    private View tile(String letter, boolean same) {
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            // Returns the first shown, enabled tile whose tag equals the letter when same is true,
            // or differs from it when false; for "C" with same false, that is the first usable
            // tile not tagged "C". With no match it returns null, and drop() then fails on it.
            if (tile.getTag().toString().equals(letter) == same && tile.isShown() && tile.isEnabled()) return tile;
        }
        return null;
    }

    private void spell() {
        for (int i = 0; i < slots.getChildCount(); i++) {
            View slot = slots.getChildAt(i);
            // A slot turns disabled once filled, so skipping disabled slots keeps the slot the
            // test already filled from being dropped on twice.
            if (!slot.isEnabled()) continue;
            drop(tile(slot.getTag().toString(), true), slot);
            Screens.idle(100);
        }
    }

    @Test
    public void draggingTheLettersOntoTheSlotsSpellsTheWordThenTheNextComesLocked() {
        start();
        String word = (String) wb.findViewById(R.id.picture).getTag();
        int spoken = wb.wordAnimals.get(0).getName_sound();
        assertEquals(word.length(), slots.getChildCount());
        assertTrue(tiles.isShown() && tile(word.substring(0, 1), true).isShown());
        assertEquals(View.GONE, wb.findViewById(R.id.lock).getVisibility());

        ImageView slot = (ImageView) slots.getChildAt(0);
        drop(tile(word.substring(0, 1), true), slot);
        assertNull(ImageViewCompat.getImageTintList(slot));
        assertEquals(1f, slot.getAlpha(), 0f);
        assertFalse(slot.isEnabled());
        assertTrue(Screens.heard(R.raw.drag_right));
        // The content frame holds the layout plus one added view while the sparks play, hence two
        // children.
        assertEquals("sparks fly over the screen", 2, ((ViewGroup) wb.findViewById(android.R.id.content)).getChildCount());
        Screens.idle(100);

        spell();
        // Six seconds let the finished word's sequence run and the next word be laid out.
        Screens.idle(6000);
        assertTrue(Screens.heard(spoken));
        assertNotNull("the next word is laid out", slots.getChildAt(0));
        assertEquals(View.VISIBLE, wb.findViewById(R.id.lock).getVisibility());
        assertNull(shadowOf(wb).getNextStartedActivity());
    }

    @Test
    public void eachWordIsTheOneItsVoiceSaysWithItsOwnNoise() {
        wb = Robolectric.buildActivity(AlphabetsWordBuilder.class).setup().get();
        for (WordAnimal word : wb.wordAnimals) {
            String voice = wb.getResources().getResourceEntryName(word.getName_sound());
            // The voice's entry name must end with the word: a resource named ..._cat for "cat".
            assertTrue(voice + " spelled " + word.getName(), voice.endsWith(word.getName()));
            String noise = wb.getResources().getResourceEntryName(word.getAnim_sound());
            // A noise ending in _anim must start with the word, so cat_anim passes for "cat" and
            // dog_anim fails; noises without that suffix are not checked.
            assertTrue(noise + " for " + word.getName(), !noise.endsWith("_anim") || noise.startsWith(word.getName()));
        }
    }

    @Test
    public void aWrongDropSendsTheTileBack() {
        start();
        View slot = slots.getChildAt(0);
        View wrong = tile(slot.getTag().toString(), false);
        drop(wrong, slot);
        Screens.idle(100);
        assertTrue(Screens.heard(R.raw.drag_wrong));
        // After a wrong drop the tile stays visible, and the slot stays enabled and tinted, ready
        // for the right tile.
        assertEquals(View.VISIBLE, wrong.getVisibility());
        assertTrue(slot.isEnabled());
        assertNotNull(ImageViewCompat.getImageTintList((ImageView) slot));
    }
}
