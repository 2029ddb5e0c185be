/*
 * Holds six int fields that are set only by the constructors and exposed through getters. Because
 * there are no setters, an instance never changes after construction.
 */
package com.galvario.alphabats;

public class Games {
    private int name, age, age_group, category, desc, picture;

    /**
     * This constructor leaves age at its default of 0, so getAge cannot tell an unset age from a
     * real zero.
     */
    public Games(int name, int age_group, int category, int desc, int picture) {
        this.name = name;
        this.age_group = age_group;
        this.category = category;
        this.desc = desc;
        this.picture = picture;
    }

    public Games(int name, int age, int age_group, int category, int desc, int picture) {
        this.name = name;
        this.age = age;
        this.age_group = age_group;
        this.category = category;
        this.desc = desc;
        this.picture = picture;
    }

    public int getAge() {
        return age;
    }

    public int getAge_group() {
        return age_group;
    }

    public int getCategory() {
        return category;
    }

    public int getDesc() {
        return desc;
    }

    public int getName() {
        return name;
    }

    public int getPicture() {
        return picture;
    }
}
