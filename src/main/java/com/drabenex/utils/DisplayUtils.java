package com.drabenex.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen unit conversions against the context's display metrics.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * Pixels for the given density-independent pixels, unrounded (callers cast or keep the float).
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
