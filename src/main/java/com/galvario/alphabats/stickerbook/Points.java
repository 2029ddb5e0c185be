/*
 * Immutable coordinate pair. Both values are fixed by the constructor and returned unchanged by
 * the getters.
 */
package com.galvario.alphabats.stickerbook;

/**
 * A touched point on a scratch card, in view coordinates.
 */
public class Points {
    private final float x;
    private final float y;

    public Points(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
