/*
 * Immutable value: x and y are fixed in the constructor alongside the drawable and sound ids, so a
 * round's layout cannot shift once its models are built.
 */
package com.galvario.alphabats;

/**
 * One image of a line-match round: its position in px, its drawable and its sound.
 */
public class PosModel {
    private final int x, y, img, sounds;

    public PosModel(int x, int y, int img, int sounds) {
        this.x = x;
        this.y = y;
        this.img = img;
        this.sounds = sounds;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getImg() {
        return img;
    }

    public int getSounds() {
        return sounds;
    }
}
