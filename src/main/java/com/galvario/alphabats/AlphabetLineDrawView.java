/*
 * Runs a line-matching game over six picture tiles placed at given screen positions, where the
 * player drags a line between the two tiles of a pair: tiles 0 and 1 share path key 0, tiles 2 and
 * 3 key 1, and tiles 4 and 5 key 2. onTouchEvent uses clickOnBitmap and selectPath to pick a path
 * on touch-down, stretches it on each move, and on release passes the tile under the finger to
 * correctPathDone, which either completes the pair through checkDone or plays the error sound and
 * lowers the activity's score. onDraw paints the visible paths, then the tiles, with a done
 * overlay on the tiles of finished pairs. Results reach an OnMatchedListener, and checkAllDone
 * reports a win once all three paths are done.
 */
package com.galvario.alphabats;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.galvario.alphabats.games.AlphabetLineMatchActivity;
import com.galvario.alphabats.media.MyMediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AlphabetLineDrawView extends View {

    private static final String TAG = "LineMatchView";
    /**
     * touchImageIndex is the tile (0–5) hit by the last ACTION_DOWN, or 7 when that touch landed
     * on no unfinished tile. pathIndex is the path key (0–2) chosen at that moment.
     */
    int touchImageIndex, pathIndex;

    /**
     * Set by any tile hit in clickOnBitmap or by a second pointer, and cleared by delayed
     * runnables from onTouchEvent. correctPathDone judges a release only while it is true.
     */
    boolean multiTouched;

    /**
     * After selectPath, lPath refers to the selected PathModel's own Path object, so ACTION_MOVE
     * edits that model's path directly.
     */
    private Path lPath;
    private Paint lPaint;
    /**
     * mX and mY hold the last pointer position that was accepted. They are not reset on
     * ACTION_DOWN, so the first move of a new gesture is measured against where the previous
     * gesture left off.
     */
    private float mX, mY;
    private static final float TOUCH_TOLERANCE = 10;
    /**
     * startX and startY hold the touch-down point of the current drag, which is the fixed end of
     * the line being drawn.
     */
    float startX, startY;
    private Activity activity;
    private MyMediaPlayer myMediaPlayer;
    private ArrayList<PosModel> poses;
    private ArrayList<BitmapModel> mBitmaps;
    private HashMap<Integer, PathModel> paths;
    /**
     * When true, each move rewinds the path so only one segment from the start point to the finger
     * remains. Otherwise segments pile up, each one starting at the start point.
     */
    private boolean isStraightLine;
    float screenHeight, screenWidth;
    private Paint mPaint;
    /**
     * toDraw is static, so all instances share it. It is true only while the current drag began on
     * an unfinished tile.
     */
    private static boolean toDraw;
    private boolean enableTouchUp;
    private OnMatchedListener mListener;


    public AlphabetLineDrawView(Activity activity, ArrayList<PosModel> poses, boolean isStraightLine) {
        super(activity);
        this.activity = activity;
        this.poses = poses;
        this.isStraightLine = isStraightLine;
        init();
    }


    /**
     * Builds the tile list from poses and creates the three path models. It must finish before any
     * touch or draw, because both read mBitmaps and paths.
     */
    private void init() {

        myMediaPlayer = MyMediaPlayer.getInstance(activity);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        // The tile box is a quarter-and-a-bit of the screen height and an eighth of its width. For
        // example, with heightPixels 1080 and widthPixels 2160, bHeight = 1080/4.5 − 5 = 235 and
        // bWidth = 270.
        float bHeight = screenHeight / 4.5f - 5, bWidth = screenWidth / 8f;

        mBitmaps = new ArrayList<>();

        // Tiles are built only when more than five poses are given. With five or fewer, mBitmaps
        // stays empty.
        if (poses.size() > 5) {
            for (int i = 0; i < poses.size(); i++) {
                Bitmap bitmap = ((BitmapDrawable) ResourcesCompat
                        .getDrawable(getResources(), poses.get(i).getImg(), null)).getBitmap();

                // Every tile gets the same R.drawable.alphabet_match overlay, which is drawn over
                // the tile once its pair is done.
                Bitmap doneBitmap = ((BitmapDrawable) ResourcesCompat
                        .getDrawable(getResources(), R.drawable.alphabet_match, null)).getBitmap();

                mBitmaps.add(new BitmapModel(bitmap, doneBitmap, (int) bHeight, (int) bWidth, poses.get(i).getX(), poses.get(i).getY(), false, poses.get(i).getSounds()));

            }
        }

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        mPaint.setColor(Color.RED);

        paths = new HashMap<Integer, PathModel>();

        lPath = new Path();

        int totalCount = 3;
        // onDraw draws each path with these paints: key 0 in red, key 1 in blue and key 2 in
        // R.color.darkgreen.
        int[] colorArray = {Color.RED, Color.BLUE, getResources().getColor(R.color.darkgreen)};

        for (int i = 0; i < totalCount; i++) {
            Paint paint = new Paint();
            paint.setColor(colorArray[i]);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(10);
            Path path = new Path();

            PathModel model = new PathModel(i, path, paint,
                    true, false);
            paths.put(i, model);

            Log.d(TAG, " select Paths " + paths.size());
        }
    }


    /**
     * Scales uniformly so that the longer side ends up at maxImageSize. For example, 400×200 with
     * a max of 100 gives ratio min(0.25, 0.5) = 0.25, so the result is 100×50. Images smaller than
     * the max are enlarged.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize) {
        float ratio = Math.min(
                maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());
        return Bitmap.createScaledBitmap(realImage, width,
                height, true);
    }

    /**
     * Hides the path and reports through matched, but only while no multi-touch is flagged and the
     * path is not yet done.
     */
    private void _correctPathDone(int index, int id) {
        if (!multiTouched) {
            if (!paths.get(index).isDone()) {
                paths.get(index).setTodraw(false);
                Log.d(TAG, "Done  " + index);
                matched(id);
            }
        } else {
            Log.d(TAG, "isMultiTouched true " + multiTouched);
        }
    }

    /**
     * id is the tile under the release point and index is its path key. Because the clickOnBitmap
     * hit that led here sets multiTouched, the first branch runs for every release on a tile. A
     * release on the partner of the start tile (for example a drag from 2 to 3) completes the
     * pair. A release on a tile of another pair (for example from 0 to 4) plays drag_wrong, hides
     * path pathIndex, decrements score and fires onWrong. A release on the start tile, or after a
     * start off every tile (sentinel 7), only hides the path.
     */
    private void correctPathDone(int index, int id, MotionEvent event) {
        if (multiTouched) {
            if (touchImageIndex != id && touchImageIndex != 7) {
                if (id == 0 && touchImageIndex == 1) {
                    checkDone(index, event);
                }
                else if (id == 1 && touchImageIndex == 0) {
                    checkDone(index, event);
                }
                else if (id == 2 && touchImageIndex == 3) {
                    checkDone(index, event);
                }
                else if (id == 3 && touchImageIndex == 2) {
                    checkDone(index, event);
                }
                else if (id == 4 && touchImageIndex == 5) {
                    checkDone(index, event);
                }
                else if (id == 5 && touchImageIndex == 4) {
                    checkDone(index, event);
                }
                else {
                    myMediaPlayer.playSound(R.raw.drag_wrong);
                    deletePath(pathIndex);
                    ((AlphabetLineMatchActivity) activity).score--;
                    nomatched();
                }

            } else {
                paths.get(index).setTodraw(false);
            }
            // The listener gets onMatched after every judged release, right or wrong, along with
            // the current checkAllDone result.
            matched(1);
        } else {
            paths.get(index).setTodraw(false);
        }

    }


    /**
     * Marks the pair finished: the path is kept visible, the right sound plays, the activity score
     * rises and onCorrect fires. The line is then extended, or redrawn in straight mode, so that
     * it ends exactly at the release point.
     */
    private void checkDone(int index, MotionEvent event) {
        if (paths.get(index) != null) {
            paths.get(index).setDone(true);
            paths.get(index).setTodraw(true);

            myMediaPlayer.playSound(R.raw.right);

            ((AlphabetLineMatchActivity) activity).score++;

            correct();

            mX = event.getX();
            mY = event.getY();
            if (isStraightLine) {
                paths.get(index).getPath().rewind();
                paths.get(index).getPath().moveTo(startX, startY);
            } else {
                paths.get(index).getPath().moveTo(startX, startY);
            }

            paths.get(index).getPath().lineTo(mX, mY);
        }
    }

    /**
     * Hides the path under the given key if it exists, whether or not that pair is done.
     */
    private void stopDraw(int index) {
        if (paths.get(index) != null) {
            paths.get(index).setTodraw(false);
        }
    }


    /**
     * Maps path key k to tiles 2k and 2k+1 and sets their done flags. Nothing is drawn on the
     * canvas. Because onDraw calls this before its tile loop, the overlay appears in the same
     * frame.
     */
    private void drawDoneImage(Canvas canvas, int index) {

//        ********  image 1 & 2
        if (index == 0) {
            mBitmaps.get(0).setDone(true);
            mBitmaps.get(1).setDone(true);
        }

//        ********  image 3 & 4
        if (index == 1) {
            mBitmaps.get(2).setDone(true);
            mBitmaps.get(3).setDone(true);
        }

//       ********  image 5 & 6
        if (index == 2) {
            mBitmaps.get(4).setDone(true);
            mBitmaps.get(5).setDone(true);
        }
    }


    /**
     * Leaves bitmaps that fit the box unchanged. A taller source is stretched to boxWidth ×
     * (boxHeight − 5). A source that was wider than the box, judged by its original width, is then
     * resized to (boxWidth − 5) × scaledHeight.
     */
    public Bitmap bitmapSmallResize(Bitmap bitmap) {

        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float boxHeight = (float) (displayMetrics.heightPixels / 4.5);
        // The width is divided as an int, so the remainder is dropped. For example, 1085/8 gives
        // 135.
        float boxWidth = displayMetrics.widthPixels / 8;

        // The height is only reduced when the first scaling step took place
        int scaledHeight = (int) boxHeight;
        if (height > boxHeight) {
            scaledHeight -= 5;
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) boxWidth, scaledHeight, true);
        }
        if (width > boxWidth) {
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) boxWidth - 5, scaledHeight, true);
        }

        return bitmap;
    }

    /**
     * Always returns a new bitmap stretched to the tile box without keeping the aspect ratio. The
     * height is always boxHeight − 5, and the width is boxWidth − 5 when the source is wider than
     * the box, otherwise boxWidth. For example, on a 2160×1080 display the box is 270×240, so a
     * 300-pixel-wide source becomes 265×235.
     */
    public Bitmap bitmapResize(Bitmap bitmap) {

        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        Bitmap scale = null;

        float boxHeight = displayMetrics.heightPixels / 4.5f;
        float boxWidth = displayMetrics.widthPixels / 8f;

        if (height > boxHeight) {
            scale = Bitmap.createScaledBitmap(bitmap, (int) boxWidth, (int) boxHeight - 5, true);
        } else {
            scale = Bitmap.createScaledBitmap(bitmap, (int) boxWidth, (int) boxHeight - 5, true);
        }

        if (width > boxWidth) {
            scale = Bitmap.createScaledBitmap(scale, (int) boxWidth - 5, (int) boxHeight - 5, true);
        } else {
            scale = Bitmap.createScaledBitmap(scale, (int) boxWidth, (int) boxHeight - 5, true);
        }
        return scale;
    }


    /**
     * Hides an unfinished path after a missed release. Finished paths stay on screen.
     */
    private void deletePath(int index) {
        if (paths.get(index) != null && !paths.get(index).isDone()) {
            paths.get(index).setTodraw(false);
        }
    }

    /**
     * Clears the path under the key and restarts it at the touch point, unless that pair is
     * already done. It also aims lPath at that path so later moves extend it.
     */
    private void selectPath(int index, int color, float x, float y) {

        lPaint = new Paint();
        lPaint.setColor(color);
        lPaint.setStyle(Paint.Style.STROKE);
        lPaint.setStrokeJoin(Paint.Join.ROUND);
        lPaint.setStrokeCap(Paint.Cap.ROUND);
        lPaint.setStrokeWidth(10);
        if (paths != null)
            lPath = paths.get(index).getPath();

        if (!paths.get(index).isDone()) {
            lPath.reset();
            lPath.moveTo(x, y);

            paths.get(index).setTodraw(true);
        }
    }


    /**
     * Counts the done models over keys 0 to size−1. It returns true only when exactly three are
     * done, meaning every pair of the game is matched.
     */
    public boolean checkAllDone() {
        int count = 0;
        if (paths != null) {
            for (int i = 0; i < paths.size(); i++) {
                if (paths.get(i).isDone()) {
                    count += 1;
                }
            }
        }
        Log.d(TAG, " Doneee " + count);
        return count == 3;
    }


    public void correct() {
        if (mListener != null) {
            mListener.onCorrect();

        }
    }

    /**
     * The id argument is not read. The listener receives only whether all pairs are done.
     */
    public void matched(int id) {
        if (mListener != null)
            mListener.onMatched(checkAllDone());
    }

    public void nomatched() {
        if (mListener != null) {
            mListener.onWrong();
        }
    }


    /**
     * Paths are drawn before the tiles, so tiles cover the ends of the lines. Each tile is resized
     * through bitmapResize on every frame, and its done overlay is drawn at the same position.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        for (Map.Entry<Integer, PathModel> entry : paths.entrySet()) {
            if (entry.getValue().isTodraw()) {
                canvas.drawPath(entry.getValue().getPath(), entry.getValue().getPaint());
                Log.d(TAG, " path " + entry.getKey() + " is drawing");
                if (entry.getValue().isDone()) {
                    drawDoneImage(canvas, entry.getKey());
                }
            }
        }


        for (int i = 0; i < mBitmaps.size(); i++) {
            Bitmap bitmap = bitmapResize(mBitmaps.get(i).getBitmap());
            Log.d(TAG, "Final bitmap hight " + bitmap.getHeight() + " width " + bitmap.getWidth());
            canvas.drawBitmap(bitmap, mBitmaps.get(i).getPos_x(), mBitmaps.get(i).getPos_y(), mPaint);


            if (mBitmaps.get(i).isDone()) {
                Bitmap correctBitmap = bitmapResize(mBitmaps.get(i).getCorrectbitmap());
                canvas.drawBitmap(correctBitmap, mBitmaps.get(i).getPos_x(), mBitmaps.get(i).getPos_y(), mPaint);
            }
        }

    }


    /**
     * Always returns true so the view keeps receiving the later events of each gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Check for multi-touch
        if (event.getPointerCount() > 1) {
            Log.d(TAG, "Multitouch detected!");
            multiTouched = true;
        }
        // Reset multi-touch flag after a delay
        Handler handler = new Handler(Looper.myLooper());
        // Each event posts its own reset one second later, including every move. For example, a
        // move at t = 0 followed by a tile hit at t = 0.5 s has the flag cleared at t = 1 s, only
        // half a second after the hit.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                multiTouched = false; // Reset multi-touch flag
            }
        }, 1000);


        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // While touchDown is true, a tile hit in clickOnBitmap plays that tile's sound.
                touchDown = true;

                // Tiles are tested in order from 0 to 5 and the first hit wins. clickOnBitmap
                // rejects tiles whose pair is already done, so a drag can only start on an
                // unfinished pair.
                if (clickOnBitmap(mBitmaps.get(0), event, 0)) {
                    touchImageIndex = 0;
                    pathIndex = 0;
                    selectPath(0, Color.RED, event.getX(), event.getY());
                    startX = event.getX();
                    startY = event.getY();
                    toDraw = true;
                } else if (clickOnBitmap(mBitmaps.get(1), event, 0)) {
                    touchImageIndex = 1;
                    pathIndex = 0;
                    selectPath(0, Color.RED, event.getX(), event.getY());
                    startX = event.getX();
                    startY = event.getY();
                    toDraw = true;

                } else if (clickOnBitmap(mBitmaps.get(2), event, 1)) {
                    touchImageIndex = 2;
                    pathIndex = 1;
                    selectPath(1, Color.GREEN, event.getX(), event.getY());
                    startX = event.getX();
                    startY = event.getY();
                    toDraw = true;
                } else if (clickOnBitmap(mBitmaps.get(3), event, 1)) {
                    touchImageIndex = 3;
                    pathIndex = 1;
                    selectPath(1, Color.GREEN, event.getX(), event.getY());
                    startX = event.getX();
                    startY = event.getY();
                    toDraw = true;
                } else if (clickOnBitmap(mBitmaps.get(4), event, 2)) {
                    touchImageIndex = 4;
                    pathIndex = 2;
                    selectPath(2, Color.BLUE, event.getX(), event.getY());
                    startX = event.getX();
                    startY = event.getY();
                    toDraw = true;
                } else if (clickOnBitmap(mBitmaps.get(5), event, 2)) {
                    touchImageIndex = 5;
                    pathIndex = 2;
                    selectPath(2, Color.BLUE, event.getX(), event.getY());
                    startX = event.getX();
                    startY = event.getY();

                    toDraw = true;
                } else {
                    // A touch off every unfinished tile disables drawing for this gesture. It
                    // leaves touchImageIndex at 7, which correctPathDone treats as no valid start.
                    toDraw = false;
                    touchImageIndex = 7;
                }

                break;

            case MotionEvent.ACTION_UP:
                // touchDown is cleared before the hit tests below, so a release does not replay
                // the tile sound.
                touchDown = false;

                Log.d(TAG, " TOUCH IMAGE INDEX " + touchImageIndex);

                if (clickOnBitmap(mBitmaps.get(0), event, 0)) {
                    correctPathDone(0, 0, event);
                } else if (clickOnBitmap(mBitmaps.get(1), event, 0)) {
                    correctPathDone(0, 1, event);

                } else if (clickOnBitmap(mBitmaps.get(2), event, 1)) {
                    correctPathDone(1, 2, event);
                } else if (clickOnBitmap(mBitmaps.get(3), event, 1)) {
                    correctPathDone(1, 3, event);
                } else if (clickOnBitmap(mBitmaps.get(4), event, 2)) {
                    correctPathDone(2, 4, event);
                } else if (clickOnBitmap(mBitmaps.get(5), event, 2)) {
                    correctPathDone(2, 5, event);
                } else {
                    // On a release off every unfinished tile, the path chosen at touch-down is
                    // hidden unless that pair is already done.
                    deletePath(pathIndex);
                }

                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:

                if (lPath != null && toDraw) {
                    float dx = Math.abs(event.getX() - mX);
                    float dy = Math.abs(event.getY() - mY);
                    // A move counts only when it reaches 10 px on at least one axis. For example,
                    // with mX = 100 and mY = 100, a finger at (105, 108) gives dx 5 and dy 8, so
                    // the path is unchanged. At (112, 108), dx is 12 and the line is updated.
                    if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {

                        mX = event.getX();
                        mY = event.getY();
                        if (isStraightLine) {
                            lPath.rewind();
                            lPath.moveTo(startX, startY);
                        } else {
                            lPath.moveTo(startX, startY);
                        }

                        lPath.lineTo(mX, mY);
                    }
                    // The view is redrawn on every move while drawing, even when the path did not
                    // change.
                    invalidate();
                }
                break;
        }
        return true;
    }


    boolean touchDown;

    /**
     * The hit test uses a half-open rectangle, [bx, bx + width) by [by, by + height), with the
     * sizes stored in the model rather than the drawn bitmap. A tile whose pair (index) is done
     * never counts as a hit. Every hit also sets multiTouched.
     */
    private boolean clickOnBitmap(BitmapModel img, MotionEvent event, int index) {
        int bx = img.getPos_x(), by = img.getPos_y();
        Log.d(TAG, "bx :" + bx + " by :" + by + " bitmap h :" + img.getHeight() + " w :" + img.getWidth());
        if (event.getX() >= bx && event.getX() < bx + img.getWidth() && event.getY() >= by
                && event.getY() < by + img.getHeight() && !paths.get(index).isDone()) {
            if (touchDown) {
                myMediaPlayer.playSound(img.getSound());
            }

            multiTouched = true;
            return true;
        }
        return false;
    }

    /**
     * Only one listener is held: a new one replaces the old, and null turns off all callbacks.
     */
    public void setOnMatchList(OnMatchedListener listener) {
        this.mListener = listener;
    }

}
