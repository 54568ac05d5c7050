/*
 * Wraps a click action so that it runs at most once per period, measured from the last click that
 * was let through. The period is 500 ms unless one is given.
 */
package com.drabenex.preguntados.widgets.extensions;

import android.os.SystemClock;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ThrottleOnClickListener implements View.OnClickListener {
    private final long periodInMillis;
    private final Function1<View, Unit> action;
    /**
     * Starts at 0 and only moves forward on accepted clicks. For example, with 500 ms, clicks at
     * 10000, 10300 and 10500 run, are skipped and run again.
     */
    private long lastClickMillis;

    @Override
    public void onClick(View v) {
        long elapsedMillis = SystemClock.elapsedRealtime();
        // Clicks arriving within the throttle period are ignored
        if (elapsedMillis - this.lastClickMillis < this.periodInMillis) {
            return;
        }
        this.lastClickMillis = elapsedMillis;
        this.action.invoke(v);

    }

    public ThrottleOnClickListener(long periodInMillis, Function1<? super View, Unit> action) {
        this.periodInMillis = periodInMillis;
        this.action = (Function1<View, Unit>) action;
    }

    public ThrottleOnClickListener(Function1<? super View, Unit> action) {
        this(500L, action);
    }
}
