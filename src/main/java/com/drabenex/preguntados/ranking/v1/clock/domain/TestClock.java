/*
 * A Clock frozen at a supplied DateTime that changes only through setTime, so time-dependent logic
 * can be tested repeatably.
 */
package com.drabenex.preguntados.ranking.v1.clock.domain;

import org.joda.time.DateTime;

public final class TestClock implements Clock {
    private DateTime time;

    @Override
    public DateTime now() {
        return this.time;
    }

    public final void setTime(DateTime dateTime) {
        this.time = dateTime;
    }

    public TestClock(DateTime currentTime) {
        super();
        this.time = currentTime;
    }
}
