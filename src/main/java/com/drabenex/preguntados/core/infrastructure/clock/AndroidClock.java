/*
 * A Clock backed by SystemClock.elapsedRealtime, which counts milliseconds since boot, including
 * deep sleep.
 */
package com.drabenex.preguntados.core.infrastructure.clock;

import android.os.SystemClock;

public class AndroidClock implements Clock {

    @Override
    public long elapsedRealTime() {
        return SystemClock.elapsedRealtime();
    }
}
