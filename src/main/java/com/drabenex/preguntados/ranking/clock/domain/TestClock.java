package com.drabenex.preguntados.ranking.clock.domain;

import f.e0.d.m;

import org.joda.time.DateTime;

/**
 * Returns a fixed time that never advances until setTime is called.
 */
public final class TestClock implements Clock {

    private DateTime time;

    @Override
    public DateTime now() {
        return this.time;
    }

    public final void setTime(DateTime dateTime) {
        m.b(dateTime, "dateTime");
        this.time = dateTime;
    }

    public TestClock(DateTime currentTime) {
        m.b(currentTime, "currentTime");
        this.time = currentTime;
    }
}
