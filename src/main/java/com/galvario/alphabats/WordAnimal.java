package com.galvario.alphabats;

/**
 * name is text, while picture, name_sound and anim_sound are ints. The constructor takes them as
 * picture, name, name_sound, anim_sound.
 */
public class WordAnimal {
    private int picture, anim_sound;
    private String name;
    private int name_sound;

    public WordAnimal(int picture, String name, int name_sound, int anim_sound) {
        this.picture = picture;
        this.name = name;
        this.name_sound = name_sound;
        this.anim_sound = anim_sound;
    }

    public int getName_sound() {
        return name_sound;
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
