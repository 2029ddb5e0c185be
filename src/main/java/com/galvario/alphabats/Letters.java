/*
 * Immutable value: the constructor takes picture, tag and sound in that order, and the getters
 * return them unchanged, so one instance can be shared by several views.
 */
package com.galvario.alphabats;

/**
 * One letter of the word builder: its picture, its lowercase tag and its sound.
 */
public class Letters {
    private final int letter_pic, let_sound;
    private final String letter_tag;

    public Letters(int letter_pic, String letter_tag, int let_sound) {
        this.letter_pic = letter_pic;
        this.letter_tag = letter_tag;
        this.let_sound = let_sound;
    }

    public int getLetter_pic() {
        return letter_pic;
    }

    public String getLetter_tag() {
        return letter_tag;
    }

    public int getLet_sound() {
        return let_sound;
    }
}
