/*
 * Value holder for one tile: the letter and tag never change after construction, and only the
 * four-argument constructor sets the sound ids.
 */
package com.galvario.alphabats.CapitalNSmallLetter.model;

/**
 * A spelling tile: the letter it shows, the tag it matches a box by, its phonic (half) sound and
 * its letter-name (full) sound. The two-argument form has no sounds (0).
 */
public class CapitalLetters {
    private final String capitalLetter, tag;
    /**
     * Not final, because the four-argument constructor assigns these after delegating with
     * this(...), and Java forbids that for final fields.
     */
    private int halfLetter_sound, fullLetter_sound;

    public CapitalLetters(String capitalLetter, String tag) {
        this.capitalLetter = capitalLetter;
        this.tag = tag;
    }

    public CapitalLetters(String capitalLetter, String tag, int halfLetter_sound, int fullLetter_sound) {
        this(capitalLetter, tag);
        this.halfLetter_sound = halfLetter_sound;
        this.fullLetter_sound = fullLetter_sound;
    }

    public String getCapitalLetter() {
        return capitalLetter;
    }

    public String getTag() {
        return tag;
    }

    public int getHalfLetter_sound() {
        return halfLetter_sound;
    }

    public int getFullLetter_sound() {
        return fullLetter_sound;
    }
}
