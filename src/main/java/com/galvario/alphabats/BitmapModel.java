/*
 * Holds the mutable state of one image piece: a current bitmap, a second bitmap kept as
 * correctbitmap, an optional background bitmap, a size, an x/y position, a done flag and an int
 * sound value. The two constructors differ only in bitmap_bg. Every field is set as given and
 * changed only through the plain getters and setters, so the class keeps no rule between fields
 * and checks no ranges.
 */
package com.galvario.alphabats;

import android.graphics.Bitmap;

public class BitmapModel {

    /**
     * bitmap_bg stays null when the eight-argument constructor is used, so callers of getBitmap_bg
     * must handle null.
     */
    Bitmap bitmap, correctbitmap, bitmap_bg;

    /**
     * These ints are stored unchanged: negative or zero sizes and positions are accepted as they
     * are.
     */
    int height, width, pos_x, pos_y, sound;

    /**
     * done is whatever the constructor or setDone last wrote; nothing here sets it on its own.
     */
    boolean done;

    /**
     * This constructor never assigns bitmap_bg, so it keeps its default of null.
     */
    public BitmapModel(Bitmap bitmap, Bitmap correctbitmap, int height, int width, int pos_x, int pos_y, boolean done, int sound) {
        this.bitmap = bitmap;
        this.correctbitmap = correctbitmap;
        this.height = height;
        this.width = width;
        this.pos_x = pos_x;
        this.pos_y = pos_y;
        this.done = done;
        this.sound = sound;
    }

    /**
     * This constructor matches the one above but also takes bitmap_bg as its first argument.
     */
    public BitmapModel(Bitmap bitmap_bg ,Bitmap bitmap, Bitmap correctbitmap, int height, int width, int pos_x, int pos_y, boolean done, int sound) {
        this.bitmap_bg = bitmap_bg;
        this.bitmap = bitmap;
        this.correctbitmap = correctbitmap;
        this.height = height;
        this.width = width;
        this.pos_x = pos_x;
        this.pos_y = pos_y;
        this.done = done;
        this.sound = sound;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Bitmap getBitmap_bg() {
        return bitmap_bg;
    }

    public Bitmap getCorrectbitmap() {
        return correctbitmap;
    }

    public int getHeight() {
        return height;
    }

    public int getPos_x() {
        return pos_x;
    }

    public int getPos_y() {
        return pos_y;
    }

    public int getSound() {
        return sound;
    }

    public int getWidth() {
        return width;
    }

    public boolean isDone() {
        return done;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBitmap_bg(Bitmap bitmap_bg) {
        this.bitmap_bg = bitmap_bg;
    }

    public void setCorrectbitmap(Bitmap correctbitmap) {
        this.correctbitmap = correctbitmap;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPos_x(int pos_x) {
        this.pos_x = pos_x;
    }

    public void setPos_y(int pos_y) {
        this.pos_y = pos_y;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
