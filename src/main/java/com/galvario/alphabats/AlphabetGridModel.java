package com.galvario.alphabats;

/**
 * One Fly High letter: its tile drawable, its sound and its text.
 */
public class AlphabetGridModel {
    private final int img1_id, sound;
    private final String img;

    public AlphabetGridModel(int img1_id, int sound, String img) {
        this.img1_id = img1_id;
        this.sound = sound;
        this.img = img;
    }

    public int getImg1_id() {
        return img1_id;
    }

    public int getSound() {
        return sound;
    }

    public String getImg() {
        return img;
    }
}
