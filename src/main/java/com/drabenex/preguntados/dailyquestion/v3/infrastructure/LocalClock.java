package com.drabenex.preguntados.dailyquestion.v3.infrastructure;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.Clock;

import d.d.b.m;

import org.joda.time.DateTime;

public final class LocalClock implements Clock {

    @Override
    public DateTime now() {
        DateTime now = DateTime.now();
        m.a((Object) now, "DateTime.now()");
        return now;
    }
}
