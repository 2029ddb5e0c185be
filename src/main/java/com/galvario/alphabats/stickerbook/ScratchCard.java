/*
 * Shows a cover drawable that the user erases by dragging a finger, and reports the reveal once
 * more than half the cover pixels are fully transparent after a finger lift. onSizeChanged must
 * run before drawing, because it creates the off-screen bitmap, chooses the cover and sets the
 * brush size. onDraw repaints the whole cover each frame and then clears every recorded touch
 * point. onTouchEvent only records touches after the first onDraw has set drawnBitmap, and it
 * casts the context to StickerBookActivity, so the view must be created with that activity. The
 * static cover index and id list are shared by all instances, so consecutive cards step through
 * one randomly chosen set of three covers.
 */
package com.galvario.alphabats.stickerbook;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galvario.alphabats.R;
import com.galvario.alphabats.media.MyMediaPlayer;

import java.util.ArrayList;
import java.util.Random;

public class ScratchCard extends View {

    /**
     * Set to scratchBitmap by each non-finished onDraw; onFinish recycles it and nulls it, and
     * touches are ignored while it is null.
     */
    Bitmap drawnBitmap;
    Bitmap scratchBitmap;
    private Drawable scratchCard;
    private Rect scratchRect;
    private Paint paint;
    private Paint brush;
    RectF bounds = new RectF();
    int brushRadius;
    /**
     * (0, 0) means "no touch yet", so onDraw erases nothing at a touch exactly on the top-left
     * corner.
     */
    float touchX = 0, touchY=0;
    /**
     * Set only on ACTION_UP once the cleared share passes one half; later touches are swallowed.
     */
    boolean finished = false;
    Random random = new Random();
    private OnStickerRevealedListener onStickerRevealedListener;
    /**
     * Static position in the current cycle of three covers: -1 starts a new cycle, 0 to 2 index
     * drawableIds.
     */
    public static int stickerCoverIndex = -1;
    public static ArrayList<Integer> drawableIds = new ArrayList<>();
    /**
     * Grows by one entry on every onDraw while a touch exists, even when the finger has not moved,
     * so it can hold repeats.
     */
    ArrayList<Points> points;
    private Context context;
    MyMediaPlayer mediaPlayer;
    public int touchEventCount = 0;

    public ScratchCard(Context context){
        super(context);
        this.context = context;
        paint = new Paint();
        brush = new Paint();
        points = new ArrayList<>();
        mediaPlayer = MyMediaPlayer.getInstance(context);
    }

    /**
     * Estimates the transparent share from an nsamples by nsamples grid of cell centres, e.g.
     * width 100 and nsamples 10 gives xSkip 10 and samples x = 5, 15, ..., 95.
     */
    public static float percentTransparent(Bitmap bm, int nsamples) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        int allSamples = nsamples * nsamples;
        int xSkip = width / nsamples;
        int ySkip = height / nsamples;
        int transparent = 0;
        int halfxSkip = xSkip / 2;
        int halfySkip = ySkip / 2;
        int x = halfxSkip;
        int maxX = width - halfxSkip;
        int maxY = height - halfySkip;
        while (x <= maxX) {
            int y = halfySkip;
            while (y <= maxY) {
                // Get the pixel color there that we need
                int pixel = bm.getPixel(x, y);
                // If it is transparent add it in
                if (pixel == Color.TRANSPARENT) {
                    transparent++;
                }

                y += ySkip;
            }
            x += xSkip;
        }
        // Divides by the nominal grid size, not by the number of pixels actually sampled.
        return (float)transparent/(float)allSamples;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A listener's onFinish has released the cover bitmap, so nothing is left to draw.
        if (finished && drawnBitmap == null) return;
        bounds.set(0, 0, getWidth(), getHeight());
        Canvas cv = null;
        // Example: a 400 by 800 view gives brushRadius 10, so each touch clears an 80 by 80 square
        // and each replayed point a circle of radius 40.
        int growth = brushRadius * 4;
        cv = new Canvas(scratchBitmap);
        // Redrawing the full cover first means all cleared areas must be replayed from points
        // every frame.
        scratchCard.draw(cv);
        if (touchX != 0 || touchY != 0) {
            points.add(new Points(touchX, touchY));
            cv.drawRect(touchX-growth, touchY-growth, touchX+growth, touchY+growth, brush);
        }
        // Once finished, the listener is notified once and the cover bitmap released; without a
        // listener the whole cover is cleared instead of replaying points.
        if (finished){
            Log.d("FINISH_TEST", "onDraw: finished" );
            onFinish();
            if (drawnBitmap == null) return;
            cv.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }else{
            Log.d("FINISH_TEST", "onDraw: finished" );
            for (Points point : points) {
                // This draws the points we have touched
                cv.drawCircle(point.getX(), point.getY(), brushRadius * 4, brush);
            }
        }
        // From here on touches are accepted, since onTouchEvent ignores them while drawnBitmap is
        // null.
        drawnBitmap = scratchBitmap;
        // Finally paint and draw the bitmap
        canvas.drawBitmap(drawnBitmap, null, bounds, paint);
    }

    /**
     * Only with a listener is the bitmap recycled, which makes the next onDraw and all touches
     * return early.
     */
    public void onFinish() {
        if (onStickerRevealedListener != null) {
            onStickerRevealedListener.OnStickerRevealed();
            if (drawnBitmap != null && !drawnBitmap.isRecycled()) {
                drawnBitmap.recycle();
                drawnBitmap = null;
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new bitmap for every size change, so one allocation per layout size.
        scratchBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Cycle trace: -1 fills the list and loads entry 0, the next card loads 1, the next loads
        // 2 and resets the index to -1.
        if(stickerCoverIndex == -1){
            // Start a new cycle of three covers
            drawableIds.clear();
            switch(random.nextInt(3)){
                case 0:
                    drawableIds.add(AppKeys.scratchCards[0]);
                    drawableIds.add(AppKeys.scratchCards[1]);
                    drawableIds.add(AppKeys.scratchCards[2]);
                    break;
                case 1:
                    drawableIds.add(AppKeys.scratchCards[2]);
                    drawableIds.add(AppKeys.scratchCards[3]);
                    drawableIds.add(AppKeys.scratchCards[4]);
                    break;
                case 2:
                    drawableIds.add(AppKeys.scratchCards[1]);
                    drawableIds.add(AppKeys.scratchCards[3]);
                    drawableIds.add(AppKeys.scratchCards[2]);
                    break;
            }
        }
        if(stickerCoverIndex < 2){
            ++stickerCoverIndex;
        }
        scratchCard = ContextCompat.getDrawable(context, drawableIds.get(stickerCoverIndex));
        if(stickerCoverIndex == 2)stickerCoverIndex = -1;
        scratchRect = new Rect();
        scratchRect.left = 0;
        scratchRect.top = 0;
        scratchRect.right = w;
        scratchRect.bottom = h;
        scratchCard.setBounds(scratchRect);
        // Brush radius is the shorter side divided by 40; a side under 40 pixels gives 0, so
        // touches clear nothing.
        if(w <= h){
            brushRadius = w/40;
        }else {
            brushRadius = h/40;
        }
        paint.setStrokeWidth(brushRadius);
        brush.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        brush.setAntiAlias(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Counter wraps at 100, so the sound plays on every tenth event, including the wrap back
        // to 0.
        touchEventCount++;
        if(touchEventCount == 100)touchEventCount = 0;
        if(touchEventCount % 10 == 0) mediaPlayer.playSound(R.raw.eraser);
        ((StickerBookActivity)context).showHint(false);
        // The hint is hidden and the sound counted before these checks, so even ignored touches do
        // both.
        if (finished){
            return true;
        }else if (drawnBitmap == null){
            return true;
        }else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    touchX = event.getX();
                    touchY = event.getY();
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    // Full pixel scan on each finger lift, so its cost grows with the view area.
                    if (percentTransparent(drawnBitmap) > 0.5) {
                        finished = true;
                        invalidate();
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Counts only pixels exactly equal to Color.TRANSPARENT (all bits zero) over every pixel, so
     * partly faded edges count as covered.
     */
    public static float percentTransparent(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int transCount = 0;
        for(int x = 0; x < width; ++x) {
            for(int y = 0; y < height; ++y) {
                final int color = source.getPixel(x, y);
                if(color == Color.TRANSPARENT) {
                    ++transCount;
                }
            }
        }
        return (float)transCount / (float)(width * height);
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void addOnStickerRevealedListener(OnStickerRevealedListener onStickerRevealedListener){
        this.onStickerRevealedListener = onStickerRevealedListener;
    }

    interface OnStickerRevealedListener{
        void OnStickerRevealed();
    }
}
