/*
 * Immutable value; MoreApps builds it with forGrownUps true when the app's isG entry contains 1,
 * and the getters return the fields unchanged.
 */
package com.galvario.alphabats.ads;

/**
 * An app of the more-apps screen: its saved picture, its store id and its tab.
 */
public class AdItem {
    private final String imagePath;
    private final String link;
    private final boolean forGrownUps;

    public AdItem(String imagePath, String link, boolean forGrownUps) {
        this.imagePath = imagePath;
        this.link = link;
        this.forGrownUps = forGrownUps;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getLink() {
        return link;
    }

    public boolean isForGrownUps() {
        return forGrownUps;
    }
}
