/*
 * Immutable pairing set once in the constructor; getChamber_image returns the same ImageView that
 * was passed in, so changes made through it show on screen.
 */
package com.galvario.alphabats.Bubble;

import android.widget.ImageView;

/**
 * Pairs a boat letter with the chamber image under it.
 */
public class BoatLetterModel {
    private final String letter;
    private final ImageView chamber_image;

    public BoatLetterModel(String letter, ImageView chamber_image) {
        this.letter = letter;
        this.chamber_image = chamber_image;
    }

    public ImageView getChamber_image() {
        return chamber_image;
    }
}
