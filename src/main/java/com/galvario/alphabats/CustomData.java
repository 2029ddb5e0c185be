/*
 * Wraps one drawable resource id, which CustomArrayAdapter decodes for each row.
 */
package com.galvario.alphabats;

public class CustomData {
    private int drawableID;

    public CustomData(int drawableID) {
        this.drawableID = drawableID;
    }

    public int getDrawableID() {
        return drawableID;
    }
}
