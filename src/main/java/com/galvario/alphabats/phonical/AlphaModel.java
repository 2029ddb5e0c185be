/*
 * Immutable value holder. The constructor fixes the text and the three ints, none of which is
 * checked, and each getter returns its value unchanged.
 */
package com.galvario.alphabats.phonical;

/**
 * One phonics letter: its text, its phonic sound, its picture and the sound naming the picture.
 * getAlpha returns the very String given, which the fragments compare with equals.
 */
public class AlphaModel {
    private final String alpha;
    private final int alphaSound, alphaImg, imgSound;

    public AlphaModel(String alpha, int alphaSound, int alphaImg, int imgSound) {
        this.alpha = alpha;
        this.alphaSound = alphaSound;
        this.alphaImg = alphaImg;
        this.imgSound = imgSound;
    }

    public String getAlpha() {
        return alpha;
    }

    public int getAlphaSound() {
        return alphaSound;
    }

    public int getAlphaImg() {
        return alphaImg;
    }

    public int getImgSound() {
        return imgSound;
    }
}
