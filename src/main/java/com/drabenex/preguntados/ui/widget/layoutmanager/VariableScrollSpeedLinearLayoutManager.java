/*
 * A LinearLayoutManager whose smooth scrolls run at a speed scaled by a mutable factor.
 * smoothScrollToPosition builds a LinearSmoothScroller that multiplies the default per-pixel time
 * by the factor and asks this manager for the scroll direction.
 */
package com.drabenex.preguntados.ui.widget.layoutmanager;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class VariableScrollSpeedLinearLayoutManager extends LinearLayoutManager {

    /**
     * Multiplier on scroll time per pixel. Values above 1 make scrolling slower and values below 1
     * make it faster.
     */
    private float factor;

    public VariableScrollSpeedLinearLayoutManager(final Context context, final float factor) {
        super(context);
        this.factor = factor;
    }

    public VariableScrollSpeedLinearLayoutManager(final Context context, final float factor,
            final int orientation, final boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.factor = factor;
    }

    public static float getFactor(VariableScrollSpeedLinearLayoutManager instance) {
        return instance.factor;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    public void setFactor(final float factor) {
        this.factor = factor;
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, final RecyclerView.State state,
            final int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
                // The base value is milliseconds per pixel. A factor of 2 therefore doubles a
                // scroll's duration, and 0.5 halves it.
                return super.calculateSpeedPerPixel(displayMetrics) * getFactor(VariableScrollSpeedLinearLayoutManager.this);
            }

            @Override
            public PointF computeScrollVectorForPosition(final int targetPosition) {
                // Delegates so that the direction follows this manager's orientation and
                // reverseLayout.
                return VariableScrollSpeedLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

}
