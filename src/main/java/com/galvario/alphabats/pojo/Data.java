/*
 * Value holder for one list entry. imageId is a public field, txt and colorId are read through
 * getters, and all values are fixed by the constructor.
 */
package com.galvario.alphabats.pojo;

/**
 * One entry of the drawing screen's colour, glitter and pattern lists.
 */
public class Data {
    private int id;
    public int imageId;
    private String txt;
    private int colorId;

    public Data(int id, int imageId, String txt, int colorId) {
        this.id = id;
        this.imageId = imageId;
        this.txt = txt;
        this.colorId = colorId;
    }

    public String getTxt() {
        return txt;
    }

    public int getColorId() {
        return colorId;
    }
}
