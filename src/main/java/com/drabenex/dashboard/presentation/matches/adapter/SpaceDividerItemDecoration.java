/*
 * Gives every item in a RecyclerView the same fixed space, in pixels, on each of its four sides.
 * The values are fixed at construction, and getItemOffsets copies them into the item's offset
 * rect. Default arguments are handled by the masked constructor.
 */
package com.drabenex.dashboard.presentation.matches.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SpaceDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(outRect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        outRect.left = this.left;
        outRect.top = this.top;
        outRect.right = this.right;
        outRect.bottom = this.bottom;
    }

    public SpaceDividerItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    // Each bit of the mask replaces the matching argument with its default of 0
    public SpaceDividerItemDecoration(int left, int top, int right, int bottom, int mask, DefaultConstructorMarker marker) {
        // For example, mask 5 sets bits 1 and 4, so left and right become 0 while top and bottom
        // keep the passed values.
        this((mask & 1) != 0 ? 0 : left,
                (mask & 2) != 0 ? 0 : top,
                (mask & 4) != 0 ? 0 : right,
                (mask & 8) != 0 ? 0 : bottom);
    }

    public SpaceDividerItemDecoration() {
        // Mask 15 sets all four bits, so every side defaults to 0 and the decoration adds no
        // space.
        this(0, 0, 0, 0, 15, (DefaultConstructorMarker) null);
    }
}
