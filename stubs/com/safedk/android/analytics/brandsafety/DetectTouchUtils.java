// Stand-in for com.safedk.android.analytics.brandsafety.DetectTouchUtils (SafeDK SDK, not served):
// its ad brand-safety touch reports are not rebuilt (an ad service), so touches are not recorded.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;

public class DetectTouchUtils {

    public static void activityOnTouch(MotionEvent event) {
    }
}
