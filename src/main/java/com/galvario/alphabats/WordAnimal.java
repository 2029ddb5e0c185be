package com.galvario.alphabats;

/**
 * name is text, while picture, anim_name and anim_sound are ints. The constructor takes them as
 * picture, name, anim_name, anim_sound.
 */
public class WordAnimal {
    private int picture, anim_sound;
    private String name;
    private int anim_name;

    public WordAnimal(int picture, String name, int anim_name, int anim_sound) {
        this.picture = picture;
        this.name = name;
        this.anim_name = anim_name;
        this.anim_sound = anim_sound;
    }

    public int getAnim_name() {
        return anim_name;
    }

    public int getAnim_sound() {
        return anim_sound;
    }

    public String getName() {
        return name;
    }

    public int getPicture() {
        return picture;
    }
}
