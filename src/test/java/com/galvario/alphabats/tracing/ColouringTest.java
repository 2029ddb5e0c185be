/*
 * Runs the letter tracing lists (GridActivityColoring), the colouring book list
 * (GridActivityColoringBook) and their drawing screens under Robolectric. The static
 * MainActivity.colingBookID is set before each list is built. Helpers open a list, tap a page and
 * follow the screen it starts. They then stroke the shared static Draw1Activity.myDrawView and
 * read either the last paint recorded by the shadow of DrawingPicture.drawCanvas or the outline
 * bitmap's shadow description. Sounds and started screens are checked with heard, follow and idle
 * from Screens. The drawing screens keep state in static fields of MyConstant and DrawingPicture,
 * so each test sets the book id itself.
 */
package com.galvario.alphabats.tracing;

import static com.galvario.alphabats.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvario.alphabats.MainActivity;
import com.galvario.alphabats.R;
import com.galvario.alphabats.coloring.DrawActivityBook;
import com.galvario.alphabats.coloring.GridActivityColoringBook;
import com.galvario.alphabats.constant.MyConstant;
import com.karumi.dexter.DexterActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.Arrays;

/** The letter tracing books, the colouring screen and the colouring book, started as the menu starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ColouringTest {
    /**
     * Granting these two permissions up front lets a save go straight to the gallery; without them
     * the save starts Dexter's request screen.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // On a device the app starts Picasso's provider; Robolectric creates providers only on use.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Saving to the gallery is tested with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        listen();
    }

    private <T extends Activity> T list(Class<T> screen) {
        T grid = Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
        // The 100 ms idle runs posted work so the list has laid-out children before a page is
        // tapped.
        idle(100);
        return grid;
    }

    /** Taps the page at pos of a list and opens the colouring screen it starts. */
    private <T extends Activity> T page(Activity grid, int pos) throws Exception {
        ((RecyclerView) grid.findViewById(R.id.hlvCustomList)).getChildAt(pos).findViewById(R.id.imageViewInside).performClick();
        // The tap starts the colouring screen with an intent; follow returns the activity built
        // from it.
        return follow(grid);
    }

    /** A finger stroke across the middle of the canvas. */
    private static void touch() {
        // myDrawView is static, so it is the view of the most recently opened page.
        DrawingPicture draw = Draw1Activity.myDrawView;
        long t = SystemClock.uptimeMillis();
        // DOWN 20 px above-left of centre, then MOVE 20 px below-right, gives a diagonal through
        // the centre, where shownAfterAStroke samples; no UP is sent.
        draw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, draw.getWidth() / 2f - 20, draw.getHeight() / 2f - 20, 0));
        draw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, draw.getWidth() / 2f + 20, draw.getHeight() / 2f + 20, 0));
    }

    /** A finger stroke on the canvas; returns the paint it was drawn with. */
    private static Paint stroke() {
        touch();
        ShadowLegacyCanvas canvas = Shadow.extract(DrawingPicture.drawCanvas);
        // The shadow canvas records each drawn path with its paint, so the last index is the
        // stroke just made.
        return canvas.getDrawnPathPaint(canvas.getPathPaintHistoryCount() - 1);
    }

    private static String outline() {
        // The shadow bitmap's description records the drawable it was decoded from and any
        // scaling, which tells which outline the page shows.
        return shadowOf(Draw1Activity.myDrawView.kidBitmap).getDescription();
    }

    private static void tap(RecyclerView list, int pos) {
        // findViewByPosition only finds laid-out items, so only palette positions already on
        // screen can be tapped.
        list.getLayoutManager().findViewByPosition(pos).findViewById(R.id.imageview).performClick();
    }

    private static void yesToSave(Activity page) {
        page.findViewById(R.id.save).performClick();
        // Save only proceeds after the positive button of its confirmation dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    @Test
    public void letterBookListsItsPagesOpensOneWithItsSoundAndSwitchesToSmallLetters() throws Exception {
        MainActivity.colingBookID = 3;
        GridActivityColoring caps = list(GridActivityColoring.class);
        // With colingBookID 3 the list has 26 pages, and page 1 plays R.raw.b and shows
        // drawable/b.
        assertEquals(26, ((RecyclerView) caps.findViewById(R.id.hlvCustomList)).getAdapter().getItemCount());
        page(caps, 1);
        assertTrue(heard(R.raw.b));
        assertTrue(outline().contains("drawable/b scaled"));

        // trc finishes this list and starts the small-letter one; follow picks that up, and its
        // page 1 shows b_small.
        caps.findViewById(R.id.trc).performClick();
        assertTrue(caps.isFinishing());
        page(follow(caps), 1);
        assertTrue(outline().contains("drawable/b_small"));
    }

    @Test
    public void colouringPaintsWithColoursPatternsAndToolsErasesClearsAndTurnsPages() throws Exception {
        MainActivity.colingBookID = 3;
        Draw1Activity page = page(list(GridActivityColoring.class), 1);
        DrawingPicture draw = Draw1Activity.myDrawView;
        // The page publishes its canvas size into MyConstant.drawWidth and drawHeight.
        assertEquals(draw.getWidth(), MyConstant.drawWidth);
        assertEquals(draw.getHeight(), MyConstant.drawHeight);
        // A new page draws in red at brushWidth before any choice is made.
        Paint red = stroke();
        assertEquals(ContextCompat.getColor(page, R.color.cred), red.getColor());
        assertEquals(MyConstant.brushWidth, red.getStrokeWidth(), 0);

        RecyclerView palette = page.findViewById(R.id.horizontal_recycler_view);
        // Palette position 5 is blue, and tapping it plays the colour's name.
        tap(palette, 5);
        assertTrue(heard(R.raw.color_blue));
        assertEquals(ContextCompat.getColor(page, R.color.cblue), stroke().getColor());
        page.findViewById(R.id.pen).performClick();
        // pen then iv11 selects brush1Width, and iv31 selects penWidth; each choice is seen on the
        // next stroke's paint.
        page.findViewById(R.id.iv11).performClick();
        assertEquals(MyConstant.brush1Width, stroke().getStrokeWidth(), 0);
        page.findViewById(R.id.iv31).performClick();
        assertEquals(MyConstant.penWidth, stroke().getStrokeWidth(), 0);
        page.findViewById(R.id.bt1).performClick();
        // bt1 then iv3 switch the palette to patterns; position 1 gives patt_2, applied as a
        // BitmapShader on the stroke paint.
        page.findViewById(R.id.iv3).performClick();
        idle(100);
        tap(palette, 1);
        assertTrue(stroke().getShader() instanceof BitmapShader);
        assertTrue(shadowOf(MyConstant.selectedPatternBitmap).getDescription().contains("drawable/patt_2"));

        page.findViewById(R.id.eraser).performClick();
        Paint eraser = stroke();
        // The eraser paint carries a transfer mode and uses eraseWidth.
        assertNotNull(eraser.getXfermode());
        assertEquals(MyConstant.eraseWidth, eraser.getStrokeWidth(), 0);

        boolean[] cleared = {false};
        // The static canvas is swapped for one that only notes whether drawColor cleared; it must
        // be set before mPaint is clicked, because the page draws through this field.
        DrawingPicture.drawCanvas = new Canvas(draw.canvasBitmap) {
            @Override
            public void drawColor(int color, PorterDuff.Mode mode) {
                cleared[0] = mode == PorterDuff.Mode.CLEAR;
            }
        };
        page.findViewById(R.id.mPaint).performClick();
        assertTrue(cleared[0]);
        // Clearing removes the colouring but keeps the letter outline.
        assertTrue(outline().contains("drawable/b scaled"));

        page.findViewById(R.id.next).performClick();
        // Each page change is idled for 100 ms; next goes from b to c with its sound, and previous
        // returns to b.
        idle(100);
        assertTrue(heard(R.raw.c));
        assertTrue(outline().contains("drawable/c scaled"));
        page.findViewById(R.id.previous).performClick();
        idle(100);
        assertTrue(outline().contains("drawable/b scaled"));
    }

    /** The colour shown under a stroke across the middle of the page, with the view drawn as the screen draws it. */
    private static int shownAfterAStroke() {
        touch();
        DrawingPicture draw = Draw1Activity.myDrawView;
        // The whole view is drawn into a bitmap, and the centre pixel is read, which lies on the
        // stroke.
        Bitmap screen = Bitmap.createBitmap(draw.getWidth(), draw.getHeight(), Bitmap.Config.ARGB_8888);
        draw.draw(new Canvas(screen));
        return screen.getPixel(draw.getWidth() / 2, draw.getHeight() / 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void strokesShowOnALetterPageAndOnAColouringBookPicture() throws Exception {
        MainActivity.colingBookID = 3;
        Draw1Activity letter = page(list(GridActivityColoring.class), 1);
        assertNotNull(Draw1Activity.myDrawView.kidBitmap);
        assertEquals(ContextCompat.getColor(letter, R.color.cred), shownAfterAStroke());
        // The letter page is finished before book id 0 opens the colouring book.
        letter.finish();
        MainActivity.colingBookID = 0;
        DrawActivityBook picture = page(list(GridActivityColoringBook.class), 2);
        assertNotNull(Draw1Activity.myDrawView.kidBitmap);
        assertEquals(ContextCompat.getColor(picture, R.color.cred), shownAfterAStroke());
    }

    @Test
    public void saveStoresThePictureInTheGallery() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        MainActivity.colingBookID = 4;
        Draw1Activity page = page(list(GridActivityColoring.class), 0);
        yesToSave(page);
        // One insert into the content resolver means the picture was stored once.
        assertEquals(1, shadowOf(page.getContentResolver()).getInsertStatements().size());
        assertTrue(heard(R.raw.camera_click));
    }

    @Test
    public void theFirstSaveStoresThePictureOnceThePermissionsAreGranted() throws Exception {
        MainActivity.colingBookID = 4;
        Draw1Activity page = page(list(GridActivityColoring.class), 0);
        yesToSave(page);
        // Without permissions the save starts Dexter's activity. Delivering an all-granted result
        // (0 is PERMISSION_GRANTED) lets the pending save finish with one insert.
        DexterActivity ask = follow(page);
        shadowOf(app).grantPermissions(STORAGE);
        ask.onRequestPermissionsResult(42, STORAGE, new int[]{0, 0});
        assertEquals(1, shadowOf(page.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void backAsksInTheQuitDialogWhoseYesLeaves() throws Exception {
        MainActivity.colingBookID = 3;
        Draw1Activity page = page(list(GridActivityColoring.class), 0);
        page.onBackPressed();
        // Back opens the quit dialog instead of finishing; its yes finishes the page after 300 ms.
        assertFalse(page.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        idle(300);
        assertTrue(page.isFinishing());
    }

    @Test
    public void colouringBookStartsWithABlankPageAndColoursItsPictures() throws Exception {
        MainActivity.colingBookID = 0;
        GridActivityColoringBook book = list(GridActivityColoringBook.class);
        // The list shows one page per entry of MyConstant.bitmapIdsBook.
        assertEquals(MyConstant.bitmapIdsBook.length, ((RecyclerView) book.findViewById(R.id.hlvCustomList)).getAdapter().getItemCount());
        DrawActivityBook page = page(book, 2);
        assertTrue(heard(R.raw.b_for_ball));
        assertTrue(outline().contains("drawable/bforball"));
        assertEquals(ContextCompat.getColor(page, R.color.cred), stroke().getColor());
        page.finish();
        // Position 0 is blank: it has no outline, next is invisible, and the sound button plays
        // colortouch6.
        DrawActivityBook blank = page(book, 0);
        assertNull(Draw1Activity.myDrawView.kidBitmap);
        assertEquals(View.INVISIBLE, blank.findViewById(R.id.next).getVisibility());
        blank.findViewById(R.id.sound).performClick();
        assertTrue(heard(R.raw.colortouch6));
    }

    @Test
    public void colouringBookKeepsItsOwnPicturesAfterALetterBook() throws Exception {
        MainActivity.colingBookID = 3;
        // A letter list opened first must not change the pictures or sounds the colouring book
        // uses.
        list(GridActivityColoring.class).finish();
        DrawActivityBook page = page(list(GridActivityColoringBook.class), 2);
        assertTrue(outline().contains("drawable/bforball"));
        page.findViewById(R.id.next).performClick();
        idle(100);
        assertTrue(heard(R.raw.c_for_car));
        assertTrue(outline().contains("drawable/cforcar"));
    }

    @Test
    public void bothListsFlipTheInHouseBannerWhenRemoteConfigShowsItAndALongPressOpensTheStore() {
        for (Class<? extends Activity> screen : Arrays.asList(GridActivityColoring.class, GridActivityColoringBook.class)) {
            // The banner is visible only when showInHouseBanner is true, checked for both lists.
            MyConstant.showInHouseBanner = false;
            assertEquals(View.INVISIBLE, list(screen).findViewById(R.id.slidingBanner).getVisibility());
            MyConstant.showInHouseBanner = true;
            Activity grid = list(screen);
            assertEquals(View.VISIBLE, grid.findViewById(R.id.slidingBanner).getVisibility());
            ViewFlipper banner = grid.findViewById(R.id.viewFlipper);
            banner.dispatchWindowVisibilityChanged(View.VISIBLE); // Robolectric reports every window GONE
            assertEquals(16, banner.getChildCount());
            idle(6000);
            // After 6000 ms the flipper has moved on exactly once, to child 1.
            assertEquals(1, banner.getDisplayedChild());
            banner.getCurrentView().performLongClick();
            Intent store = shadowOf(grid).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // A long press on the shown banner starts a view intent for a market details URL.
            assertTrue(store.getDataString().startsWith("market://details?id=com."));
        }
    }
}
