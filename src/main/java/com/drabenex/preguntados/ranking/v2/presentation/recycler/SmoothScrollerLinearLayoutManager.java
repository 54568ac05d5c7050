/*
 * Linear layout manager whose smooth scroll runs at a chosen ScrollVelocity and stops with the
 * target row centered in the list rather than at an edge. smoothScrollToPosition builds a new
 * LinearSmoothScroller on each call, overriding its speed and final offset, and starts it.
 */
package com.drabenex.preguntados.ranking.v2.presentation.recycler;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SmoothScrollerLinearLayoutManager extends LinearLayoutManager {
    final ScrollVelocity velocity;

    public SmoothScrollerLinearLayoutManager(Context context, int orientation, boolean reverseLayout, ScrollVelocity velocity) {
        super(context, orientation, reverseLayout);
        this.velocity = velocity;
    }

    // Applies the Kotlin default arguments selected by the mask (DEFAULT velocity)
    public SmoothScrollerLinearLayoutManager(Context context, int orientation, boolean reverseLayout, ScrollVelocity scrollVelocity, int mask, DefaultConstructorMarker marker) {
        this(context, orientation, reverseLayout, (mask & 8) != 0 ? ScrollVelocity.DEFAULT : scrollVelocity);
    }

    /**
     * Maps -1, the not-found result of NewRankingAdapter.playerPosition, to the first row; other
     * values pass unchanged.
     */
    private int toValidPosition(int position) {
        return position == -1 ? 0 : position;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(recyclerView != null ? recyclerView.getContext() : null) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Converts milliseconds per inch into milliseconds per pixel: DEFAULT at 480 dpi
                // gives 25 / 480 ≈ 0.052, so about 52 ms per 1000 pixels.
                return SmoothScrollerLinearLayoutManager.this.velocity.getMillisecondsPerInch() / displayMetrics.densityDpi;
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // snapPreference is ignored, so the target always lands centered.
                return centerOffset(viewStart, viewEnd, boxStart, boxEnd);
            }

            // Distance that moves the view's center onto the box's center
            private int centerOffset(int start, int end, int startBound, int endBound) {
                // Integer division rounds halves down. A view spanning 100 to 300 inside a box
                // from 0 to 1000 gives 500 - 200 = 300.
                int childCenter = start + (end - start) / 2;
                int boxCenter = startBound + (endBound - startBound) / 2;
                return boxCenter - childCenter;
            }
        };
        scroller.setTargetPosition(this.toValidPosition(position));
        this.startSmoothScroll(scroller);
    }
}
