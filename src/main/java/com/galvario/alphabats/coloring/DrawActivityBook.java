/*
 * A subclass that only swaps the shared page arrays after the parent's setup, so the parent's
 * drawing code runs unchanged on the book's pictures.
 */
package com.galvario.alphabats.coloring;

import android.os.Bundle;

import com.galvario.alphabats.constant.MyConstant;
import com.galvario.alphabats.tracing.Draw1Activity;

/**
 * The colouring screen of the colouring book: Draw1Activity on the book's pictures.
 * Draw1Activity.onCreate picks the letter arrays when MainActivity.colingBookID still names a
 * letter book, so the book's arrays are put back right after it; the page loads later, from a
 * posted runnable.
 */
public class DrawActivityBook extends Draw1Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two arrays are set together because they are aligned by index: page 0 pairs the
        // blank sheet with colortouch6.
        MyConstant.selected_bitmapIds = MyConstant.bitmapIdsBook;
        MyConstant.selected_soundIds = MyConstant.soundIdsBook;
    }
}
