/*
 * Maps animation progress through a damped cosine, 1 - e^(-t/decayFactor)·cos(frequency·t), that
 * swings around 1 and settles there.
 */
package com.galvario.alphabats.util;

import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator {
    double decayFactor;
    double frequency;



    public BounceInterpolator( double decayFactor, double frequency) {
        this.decayFactor = decayFactor;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float input) {
        // At input 0 this gives 1 - 1·1 = 0, so the animation starts from its origin.
        return (float) (-1.0 * Math.pow(Math.E, -input / decayFactor) * Math.cos(frequency * input) + 1.0);
    }
}
