/*
 * Fixed clock: now returns the stored DateTime unchanged, and only setTime moves it, so time can
 * be controlled step by step.
 */
package com.drabenex.preguntados.ranking.infrastructure.clock;

import com.drabenex.preguntados.ranking.core.domain.Clock;

import org.joda.time.DateTime;

public final class TestClock implements Clock {
    private DateTime time;

    public TestClock(DateTime currentTime) {
        this.time = currentTime;
    }

    @Override
    public DateTime now() {
        return this.time;
    }

    public final void setTime(DateTime dateTime) {
        this.time = dateTime;
    }
}
