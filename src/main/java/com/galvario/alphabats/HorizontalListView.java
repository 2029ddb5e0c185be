/*
 * A HorizontalScrollView may hold only one direct child, so a single horizontal LinearLayout holds
 * the adapter's rows. setAdapter fills that row and routes taps to the stored item-click listener,
 * and the arrow methods animate scrollX by one view width.
 */
package com.galvario.alphabats;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * The menu's horizontal strip of tiles: the adapter's rows side by side, scrolled by finger or a
 * page at a time by the arrow buttons.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;
    private AdapterView.OnItemClickListener onItemClickListener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds every row at once (the menu has twenty). A tap on a row reports its adapter position;
     * the listener gets no AdapterView, as this strip is not one.
     */
    public void setAdapter(ListAdapter adapter) {
        // Clearing first lets a second setAdapter call replace the tiles instead of appending to
        // them.
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // A null convertView makes the adapter build a fresh view for every position; nothing
            // is recycled here.
            View view = adapter.getView(i, null, row);
            // position is copied into a final local so each tile reports its own index. The
            // listener field is read at tap time, so it may be set before or after setAdapter.
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
                }
            });
            row.addView(view);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Moves the tiles a page to the left, showing later ones.
     */
    public void scrollToLeft() {
        scrollAnimated(getWidth());
    }

    /**
     * Moves the tiles a page to the right, showing earlier ones.
     */
    public void scrollToRight() {
        scrollAnimated(-getWidth());
    }

    private void scrollAnimated(int dx) {
        // This animates the scrollX property from its current value over 400 ms, e.g. a width of
        // 800 and scrollX of 200 go to 1000 for the left arrow.
        ObjectAnimator.ofInt(this, "scrollX", getScrollX() + dx).setDuration(400).start();
    }
}
