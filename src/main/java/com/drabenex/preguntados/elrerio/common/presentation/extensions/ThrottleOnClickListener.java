/*
 * Runs a click action at most once per period, measured as time since boot: a click is dropped
 * while less than the period has passed since the last click that ran.
 */
package com.drabenex.preguntados.elrerio.common.presentation.extensions;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ThrottleOnClickListener implements View.OnClickListener {
    private final Function0<Unit> action;
    private long lastClickMillis;
    private final long periodInMillis;

    public ThrottleOnClickListener(long periodInMillis, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.periodInMillis = periodInMillis;
        this.action = action;
    }

    // Default-argument constructor: a period of 500 ms is used when bit 0 of the mask is set.
    public ThrottleOnClickListener(long periodInMillis, Function0 action, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 500L : periodInMillis, action);
    }

    @Override
    public void onClick(View view) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Example with a period of 500: after a run at 1000, a click at 1300 is dropped (300 <
        // 500) and a click at 1500 runs. lastClickMillis starts at 0.
        if (SystemClock.elapsedRealtime() - this.lastClickMillis < this.periodInMillis) {
            return;
        }
        this.lastClickMillis = elapsedRealtime;
        this.action.invoke();
    }
}
