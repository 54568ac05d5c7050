/*
 * Clock whose time stays fixed until setTime changes it, so time-dependent code can be driven step
 * by step.
 */
package com.drabenex.preguntados.ranking.clock.domain;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class TestClock implements Clock {

    private DateTime time;

    @Override
    public DateTime now() {
        // Returns the same value on every call; it never advances by itself.
        return this.time;
    }

    public final void setTime(DateTime dateTime) {
        Intrinsics.checkParameterIsNotNull(dateTime, "dateTime");
        this.time = dateTime;
    }

    public TestClock(DateTime currentTime) {
        Intrinsics.checkParameterIsNotNull(currentTime, "currentTime");
        this.time = currentTime;
    }
}
