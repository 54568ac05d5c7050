/*
 * Kinds of countdown events: each tick plus every lifecycle change.
 */
package com.drabenex.preguntados.utils.countdown;

public enum CountDownTimerEventType {

    ON_TICK,
    STARTED,
    PAUSED,
    RESUMED,
    FINISHED,
    CANCELED
}
