/*
 * Paints finger strokes into an offscreen bitmap that the view shows over its outline picture.
 * onSizeChanged makes that bitmap and publishes its size. onTouchEvent draws each stroke segment
 * into it with the current paint. setPattern, setPathColor and startNew change the paint or the
 * page between strokes. Stroke width and erase mode are read from MyConstant on every event, so a
 * change takes effect in the middle of a stroke.
 */
package com.galvario.alphabats.tracing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galvario.alphabats.constant.MyConstant;

/**
 * The finger-painting canvas of the colouring screens. Strokes go into canvasBitmap (through
 * drawCanvas) in the chosen colour or pattern, at MyConstant.strokeWidth, and clear it while
 * MyConstant.erase is set. The page picture, kidBitmap, is drawn on a white page and the colouring
 * above it, so every stroke shows.
 */
public class DrawingPicture extends View {
    /**
     * Static, so every instance shares it. Strokes and startNew from any instance go to the bitmap
     * of the view sized last.
     */
    public static Canvas drawCanvas;
    public Bitmap canvasBitmap;
    public Bitmap kidBitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final PorterDuffXfermode clear = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private final Path path = new Path();

    public DrawingPicture(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * A new size starts a new colouring of that size; the activity scales pages to drawWidth by
     * drawHeight.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size keeps the old bitmap. Any real size change drops the current colouring,
        // because the new bitmap starts transparent.
        if (w > 0 && h > 0) {
            canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawCanvas = new Canvas(canvasBitmap);
            MyConstant.drawWidth = w;
            MyConstant.drawHeight = h;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        if (kidBitmap != null) {
            // Drawn unscaled at the origin, so the picture must already match the view size.
            canvas.drawBitmap(kidBitmap, 0, 0, null);
        }
        if (canvasBitmap != null) {
            canvas.drawBitmap(canvasBitmap, 0, 0, null);
        }
    }

    /**
     * Each move paints the piece of stroke since the last point, so the stroke shows as it goes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // After moveTo, the lineTo below goes to the same point, giving a zero-length segment
            // that the round cap draws as a dot. A tap therefore leaves a mark.
            path.moveTo(x, y);
        } else if (action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            // Cancel and every other action are refused, which ends the stroke without drawing.
            return false;
        }
        path.lineTo(x, y);
        if (drawCanvas != null) {
            paint.setStrokeWidth(MyConstant.strokeWidth);
            // CLEAR makes the covered pixels transparent, which uncovers the picture and the white
            // page below.
            paint.setXfermode(MyConstant.erase ? clear : null);
            drawCanvas.drawPath(path, paint);
        }
        // The path keeps only the last point, so each event draws one segment. For example, down
        // at (10,10) draws a dot, a move to (20,15) draws from (10,10) to (20,15), and the next
        // move starts at (20,15).
        path.reset();
        path.moveTo(x, y);
        invalidate();
        return true;
    }

    public void setKidsImage() {
        // Callers assign kidBitmap first; this method only redraws.
        invalidate();
    }

    /**
     * key names a drawable, such as "g_1" (glitter) or "patt_1"; later strokes paint with it.
     */
    public void setPattern(String key) {
        int id = getResources().getIdentifier(key, "drawable", getContext().getPackageName());
        MyConstant.selectedPatternBitmap = BitmapFactory.decodeResource(getResources(), id);
        // While a shader is set, it fills the strokes in place of the paint colour. REPEAT tiles
        // the pattern from the view's origin.
        paint.setShader(new BitmapShader(MyConstant.selectedPatternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    /**
     * Later strokes paint in this colour, not in a pattern.
     */
    public void setPathColor(int color) {
        // The shader is removed first so the colour shows again.
        paint.setShader(null);
        MyConstant.selectedPatternBitmap = null;
        paint.setColor(color);
    }

    /**
     * A blank page: no colouring and no outline.
     */
    public void startNew() {
        if (drawCanvas != null) {
            // CLEAR empties the bitmap to transparent, and the same bitmap stays in use.
            drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        // Only the reference is dropped; the bitmap is not recycled here.
        kidBitmap = null;
        invalidate();
    }
}
