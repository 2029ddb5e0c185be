/*
 * One ValueAnimator runs from 0 to 1 and sets the view's position on each frame. The bubble's
 * clickable flag is the state that both listeners read, one to stop early and one to decide on
 * removal.
 */
package com.galvario.alphabats.Bubble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Floats a new bubble from its spot up and off the top of the screen, swaying sideways, by moving
 * the view itself so it can be tapped where it is drawn. Variant 0 sways one way first and 99 the
 * other, a little slower. The float stops once the bubble has been tapped (it is then no longer
 * clickable); a bubble that leaves the screen untouched is removed from its parent.
 */
public class BubbleAnimations {

    public BubbleAnimations(Context context, int screenWidth, TextView bubble, ConstraintLayout parent, int variant) {
        float startX = bubble.getX();
        float startY = bubble.getY();
        // This is the distance to climb: from startY to one bubble height above the top, so at f =
        // 1 the bubble sits at y = -height, fully off screen.
        float rise = startY + bubble.getLayoutParams().height;
        // The amplitude is a twentieth of the screen width, e.g. 1080 px gives 54 px, and its sign
        // sets which way the first swing goes.
        float sway = (variant == 0 ? 1 : -1) * screenWidth / 20f;
        ValueAnimator floatUp = ValueAnimator.ofFloat(0f, 1f);
        floatUp.setDuration(variant == 0 ? 7000 : 8000);
        floatUp.setInterpolator(new LinearInterpolator());
        floatUp.addUpdateListener(animation -> {
            if (!bubble.isClickable()) {
                animation.cancel();
                return;
            }
            float f = (float) animation.getAnimatedValue();
            bubble.setY(startY - f * rise);
            // sin(f·3π) makes one and a half waves over the rise and starts at zero, so the bubble
            // sets off from its own x.
            bubble.setX(startX + sway * (float) Math.sin(f * 3 * Math.PI));
        });
        floatUp.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This also runs after the cancel above; a tapped bubble is no longer clickable,
                // so it is not removed here.
                if (bubble.isClickable()) {
                    parent.removeView(bubble);
                }
            }
        });
        floatUp.start();
    }
}
