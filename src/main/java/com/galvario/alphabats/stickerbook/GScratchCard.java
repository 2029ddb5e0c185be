/*
 * Wraps ScratchCard with card-specific setup and listener calls. The cover index is chosen just
 * before the parent handles the new size. Each touch is passed on to the parent, with start, stop
 * and reveal notices sent around it.
 */
package com.galvario.alphabats.stickerbook;

import android.content.Context;
import android.view.MotionEvent;

/**
 * The scratch cover of one of the three sticker cards; cardId is 0 left, 1 middle, 2 right.
 * ScratchCard draws the cover and clears the scratched parts. This class takes its own entry of
 * the three-cover cycle, reports when scratching starts and stops, and tells the listener once,
 * when the finger lifts with more than half clear. ScratchCard's own listener stays unset, so it
 * never recycles the bitmap it still draws.
 */
public class GScratchCard extends ScratchCard {
    private final int cardId;
    private OnStickerRevealedListener listener;

    public GScratchCard(Context context, int cardId) {
        super(context);
        this.cardId = cardId;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The left card starts a new cycle of covers and the others take theirs from it.
        stickerCoverIndex = drawableIds.isEmpty() ? -1 : cardId - 1;
        // The index is set before the parent's onSizeChanged. With covers already listed, cardId
        // 0, 1 and 2 give -1, 0 and 1. With none listed, every card gets -1.
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checked after super on ACTION_UP, so the reveal is reported only when this same event
        // turned finished from false to true.
        boolean wasFinished = finished;
        if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.OnScratchStarted();
        }
        super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.OnScratchStopped();
            if (finished && !wasFinished) {
                listener.OnStickerRevealed();
            }
        }
        // Returning true claims the gesture, so the view keeps receiving its move and up events.
        return true;
    }

    public void addOnStickerRevealedListener(OnStickerRevealedListener listener) {
        // Only one listener is kept. A second call replaces the first, and passing null stops all
        // notices.
        this.listener = listener;
    }

    interface OnStickerRevealedListener {
        void OnStickerRevealed();

        void OnScratchStarted();

        void OnScratchStopped();
    }
}
