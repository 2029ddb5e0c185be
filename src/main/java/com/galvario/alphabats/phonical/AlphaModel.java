package com.galvario.alphabats.phonical;

/**
 * One phonics letter: its text, its phonic sound, its picture and the sound naming the picture.
 * getAlpha returns the very String given, which the fragments compare with equals.
 */
public class AlphaModel {
    private final String alpha;
    private final int alphaSound, alphaimg, imgSound;

    public AlphaModel(String alpha, int alphaSound, int alphaimg, int imgSound) {
        this.alpha = alpha;
        this.alphaSound = alphaSound;
        this.alphaimg = alphaimg;
        this.imgSound = imgSound;
    }

    public String getAlpha() {
        return alpha;
    }

    public int getAlphaSound() {
        return alphaSound;
    }

    public int getAlphaimg() {
        return alphaimg;
    }

    public int getImgSound() {
        return imgSound;
    }
}
