/*
 * Source of monotonic elapsed time. AndroidClock supplies it from the Android system clock.
 */
package com.drabenex.preguntados.core.infrastructure.clock;

public interface Clock {
    long elapsedRealTime();
}
