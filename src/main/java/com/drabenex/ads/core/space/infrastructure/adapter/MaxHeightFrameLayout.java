/*
 * Frame layout that keeps its height within a fixed pixel limit, used as the holder for embedded
 * ad views.
 */
package com.drabenex.ads.core.space.infrastructure.adapter;

import android.content.Context;
import android.widget.FrameLayout;

public final class MaxHeightFrameLayout extends FrameLayout {

    private final int maxHeight;

    public MaxHeightFrameLayout(Context context, int maxHeight) {
        super(context);
        this.maxHeight = maxHeight;
    }

    // Caps the measured height at maxHeight.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is dropped; e.g. EXACTLY 800 with a limit of 200 becomes
        // AT_MOST 200.
        int maxHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, maxHeightMeasureSpec);
    }
}
