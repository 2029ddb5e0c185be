/*
 * Immutable value: the constructor takes picture, name and word_sound in that order (name in the
 * middle), and each getter returns its field unchanged.
 */
package com.galvario.alphabats.CapitalNSmallLetter.model;

/**
 * A spelling word: its picture, its lower-case name and the sound reading it.
 */
public class WordList {
    private final int picture, word_sound;
    private final String name;

    public WordList(int picture, String name, int word_sound) {
        this.picture = picture;
        this.name = name;
        this.word_sound = word_sound;
    }

    public int getPicture() {
        return picture;
    }

    public String getName() {
        return name;
    }

    public int getWord_sound() {
        return word_sound;
    }
}
