/*
 * Immutable value carried on the count-down stream. DefaultCountDownTimer builds STARTED, PAUSED,
 * RESUMED and CANCELED events, and NativeCountDownTimer builds ON_TICK and FINISHED ones.
 */
package com.drabenex.preguntados.triviathon.utils.time;

import kotlin.jvm.internal.Intrinsics;
/**
 * An event of the count down, with its type and the remaining milliseconds.
 */
public final class CountDownTimerEvent {

    private final CountDownTimerEventType type;
    /**
     * For ON_TICK this is the platform's time until finish. For the other types it is the native
     * timer's last stored value: for example 30000 for STARTED after start(30000, 1000), or the
     * last tick's value for PAUSED.
     */
    private final long remainingMilliseconds;

    public CountDownTimerEvent(CountDownTimerEventType type, long remainingMilliseconds) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.type = type;
        this.remainingMilliseconds = remainingMilliseconds;
    }

    public final long getRemainingMilliseconds() {
        return this.remainingMilliseconds;
    }

    public final CountDownTimerEventType getType() {
        return this.type;
    }
}
