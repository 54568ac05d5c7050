package com.drabenex.preguntados.ranking.clock.domain;

import f.e0.d.m;

import org.joda.time.DateTime;

/**
 * Reports the device's own time in the default time zone.
 */
public final class ClientClock implements Clock {
    @Override
    public DateTime now() {
        DateTime now = DateTime.now();
        m.a((Object) now, "DateTime.now()");
        return now;
    }
}
