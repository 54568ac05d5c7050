package com.drabenex.triviacommon.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Fixes one dimension and derives the other at a 16:9 ratio, sizing from whichever side the parent
 * gives exactly.
 */
public class RelativeWideLayout extends RelativeLayout {
    private static final float STANDARD_WIDESCREEN = 16f / 9f;

    public RelativeWideLayout(Context context) {
        super(context);
    }

    public RelativeWideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeWideLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public RelativeWideLayout(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        boolean invertedWidescreen = false;
        // Height should govern
        if (heightMode == MeasureSpec.EXACTLY) {
            // An exact height governs unless the width is also exact and nonzero, in which case
            // the width governs instead.
            invertedWidescreen = (widthMode != MeasureSpec.EXACTLY || widthSize == 0);
        }
        // Width should govern if height depends on it
        else if (widthMode == MeasureSpec.EXACTLY) {
            invertedWidescreen = false;
        }
        // Otherwise, use default measurements
        else {
            // With neither side exact there is no fixed size to derive the ratio from, so
            // RelativeLayout measures normally.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if (invertedWidescreen) {
            // For an exact height of 900 px the width becomes (int) (900 × 16 / 9) = 1600, forced
            // to EXACTLY.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (heightSize * STANDARD_WIDESCREEN),
                    MeasureSpec.EXACTLY);
        } else {
            // For an exact width of 1920 px the height becomes (int) (1920 / (16 / 9)) = 1080; the
            // original height spec is discarded.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize / STANDARD_WIDESCREEN),
                    MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
