/*
 * Immutable value for one letter tile: the constructor stores a drawable id, a sound id and the
 * letter text, and the getters return them unchanged.
 */
package com.galvario.alphabats;

/**
 * One Fly High letter: its tile drawable, its sound and its text.
 */
public class AlphabetGridModel {
    private final int imageId, sound;
    private final String letter;

    public AlphabetGridModel(int imageId, int sound, String letter) {
        this.imageId = imageId;
        this.sound = sound;
        this.letter = letter;
    }

    public int getImageId() {
        return imageId;
    }

    public int getSound() {
        return sound;
    }

    public String getLetter() {
        return letter;
    }
}
