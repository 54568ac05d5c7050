/*
 * Scroller that multiplies the duration of each timed scroll by a settable factor; the factor
 * starts at 1, so until setScrollDurationFactor is called, durations pass through unchanged.
 */
package com.drabenex.preguntados.widgets.legacy.viewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class CustomDurationScroller extends Scroller {

    private double scrollFactor = 1;

    public CustomDurationScroller(Context context) {
        super(context);
    }

    public CustomDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDurationFactor(double scrollFactor) {
        this.scrollFactor = scrollFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Example: a 250 ms scroll with factor 4 runs 1000 ms; the cast truncates, so factor 0.5
        // on 251 ms gives 125 ms.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
    }
}
