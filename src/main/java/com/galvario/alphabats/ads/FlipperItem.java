/*
 * Plain holder: the constructor stores a drawable id and a package name and the getters return
 * them; with no setters, both stay as built.
 */
package com.galvario.alphabats.ads;

/**
 * A promoted app in the in-house banner: its picture and its store package.
 */
public class FlipperItem {
    private int picture;
    private String packageName;

    public FlipperItem(int picture, String packageName) {
        this.picture = picture;
        this.packageName = packageName;
    }

    public int getPicture() {
        return picture;
    }

    public String getPackageName() {
        return packageName;
    }
}
