/*
 * Kinds of count-down events; only ON_TICK and FINISHED come from NativeCountDownTimer.
 */
package com.drabenex.preguntados.triviathon.utils.time;

public enum CountDownTimerEventType {
    ON_TICK,
    STARTED,
    PAUSED,
    RESUMED,
    FINISHED,
    CANCELED
}
