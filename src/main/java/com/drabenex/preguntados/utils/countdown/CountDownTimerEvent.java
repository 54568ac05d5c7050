/*
 * Immutable event pairing a timer event type with the milliseconds left when it was emitted;
 * NativeCountDownTimer publishes these to subscribers.
 */
package com.drabenex.preguntados.utils.countdown;

public final class CountDownTimerEvent {

    private final CountDownTimerEventType type;
    /**
     * For FINISHED events this holds the last tick's value, not zero.
     */
    private final long remainingMilliseconds;

    public CountDownTimerEvent(CountDownTimerEventType type, long remainingMilliseconds) {
        this.type = type;
        this.remainingMilliseconds = remainingMilliseconds;
    }

    public final long getRemainingMilliseconds() {
        return remainingMilliseconds;
    }

    public final CountDownTimerEventType getType() {
        return type;
    }
}
