package com.drabenex.triviacommon.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class TriviaCommonUtil {

    /**
     * dp to px with the screen density, e.g. 10 dp at density 2 gives 20 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dp * metrics.density;
    }

    /**
     * The screen's width (x) and height (y) in pixels.
     */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
