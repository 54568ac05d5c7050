/*
 * Takes over RecyclerView flings and idle states to bring the first or the last visible item to
 * the center of the display. Both paths measure against the full display width. They compute how
 * far the first item's right edge and the last item's left edge sit from their centered positions,
 * then call smoothScrollBy with one of those offsets. Each snap scroll ends in another idle state,
 * which runs the check again.
 */
package com.drabenex.preguntados.ui.widget.recyclerviewpager;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that snaps its items to the center of the screen after a fling or scroll.
 */
public class SnappyRecyclerView extends RecyclerView {

    public SnappyRecyclerView(final Context context) {
        super(context);
    }

    public SnappyRecyclerView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public SnappyRecyclerView(final Context context, @Nullable final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(final int velocityX, final int velocityY) {
        // The layout manager must be a LinearLayoutManager. super.fling is never called, so each
        // fling becomes one snap scroll or nothing.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

        View last = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
        View first = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
        if (last == null || first == null)
            return false;

        // Example: a display 1080 wide and items 600 wide give leftMargin 240 and rightMargin 840.
        // A last.left of 700 yields offsetLeft 460, and a first.right of 300 yields offsetRight
        // 540.
        int leftMargin = (screenWidth - last.getWidth()) / 2;
        int rightMargin = (screenWidth - first.getWidth()) / 2;
        rightMargin += first.getWidth();
        int left = last.getLeft();
        int right = first.getRight();

        int offsetLeft = left - leftMargin;
        int offsetRight = rightMargin - right;

        // Returns false without scrolling in three cases: velocityX is zero, the fling is positive
        // while the first item is already centered, or the fling is negative while the last item
        // is already centered.
        if (velocityX > 0 && offsetRight == 0 || velocityX < 0 && offsetLeft == 0 || velocityX == 0)
            return false;
        else {
            // Flings slower than 1000 pixels per second snap by item position. Faster ones snap by
            // direction alone.
            if (Math.abs(velocityX) < 1000) {
                int center = screenWidth / 2;
                // If the last item's left edge is past center, the first item is centered instead.
                // If the first item's right edge is before center, the last item is centered.
                if (left > center) {
                    smoothScrollBy(-offsetRight, 0);
                } else if (right < center) {
                    smoothScrollBy(offsetLeft, 0);
                } else {
                    if (velocityX > 0)
                        smoothScrollBy(-offsetRight, 0);
                    else
                        smoothScrollBy(offsetLeft, 0);
                }
            } else {
                if (velocityX > 0)
                    smoothScrollBy(offsetLeft, 0);
                else
                    smoothScrollBy(-offsetRight, 0);
            }
            return true;
        }
    }

    @Override
    public void onScrollStateChanged(final int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

            View last = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
            View first = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
            if (first == null || last == null)
                return;

            int leftMargin = (screenWidth - last.getWidth()) / 2;
            int rightMargin = (screenWidth - first.getWidth()) / 2;
            rightMargin += first.getWidth();
            int left = last.getLeft();
            int right = first.getRight();

            int center = screenWidth / 2;
            int offsetLeft = left - leftMargin;
            int offsetRight = rightMargin - right;

            // Scrolls only toward an item not yet centered, which needs a positive offset.
            // Otherwise the list stays where it is.
            if (left > center && offsetRight > 0)
                smoothScrollBy(-offsetRight, 0);
            else if (right < center && offsetLeft > 0)
                smoothScrollBy(offsetLeft, 0);
        }
    }

}
