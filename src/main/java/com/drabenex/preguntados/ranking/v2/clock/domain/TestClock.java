/*
 * A Clock that holds a fixed time, which changes only through setTime, so its reads are
 * repeatable.
 */
package com.drabenex.preguntados.ranking.v2.clock.domain;

import org.joda.time.DateTime;

public final class TestClock implements Clock {
    private DateTime time;

    public TestClock(DateTime currentTime) {
        this.time = currentTime;
    }

    @Override
    public DateTime now() {
        return time;
    }

    public final void setTime(DateTime dateTime) {
        this.time = dateTime;
    }
}
