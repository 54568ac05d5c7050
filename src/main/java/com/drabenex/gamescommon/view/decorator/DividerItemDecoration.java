/*
 * Reads the divider drawable once when it is constructed; if the theme gives none, both callbacks
 * return at once. getItemOffsets reserves the drawable's intrinsic height as a gap on the chosen
 * edges of each row. onDraw uses the same position tests to paint into exactly those gaps,
 * spanning the list's width inside its horizontal padding. Rows without an adapter position get
 * neither a gap nor a divider.
 */
package com.drabenex.gamescommon.view.decorator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the theme's list divider (android:listDivider) between the rows of a vertical list, and
 * optionally above the first row and below the last one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A one-entry array, so index 0 in getDrawable(0) is listDivider.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final Drawable divider;
    private final boolean showFirstDivider;
    private final boolean showLastDivider;

    public DividerItemDecoration(Context context, AttributeSet attrs, boolean showFirstDivider, boolean showLastDivider) {
        // With attrs null, the value comes from the context's theme.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        divider = a.getDrawable(0);
        // The TypedArray is recycled once the drawable is read and must not be used afterwards.
        a.recycle();
        this.showFirstDivider = showFirstDivider;
        this.showLastDivider = showLastDivider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (divider == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int height = divider.getIntrinsicHeight();
        if (position > 0 || showFirstDivider) {
            outRect.top = height;
        }
        // state.getItemCount is the adapter size, so with 5 items only position 4 gets the bottom
        // gap.
        if (showLastDivider && position == state.getItemCount() - 1) {
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int height = divider.getIntrinsicHeight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (position > 0 || showFirstDivider) {
                // The divider ends just above the child's top margin, inside the gap reserved
                // above. For example, a top of 200, a margin of 8 and a height of 2 give bounds
                // 190 to 192.
                int bottom = child.getTop() - params.topMargin;
                divider.setBounds(left, bottom - height, right, bottom);
                divider.draw(c);
            }
            if (showLastDivider && position == state.getItemCount() - 1) {
                // This mirrors the top case: the divider starts just below the last row's bottom
                // margin.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(left, top, right, top + height);
                divider.draw(c);
            }
        }
    }
}
