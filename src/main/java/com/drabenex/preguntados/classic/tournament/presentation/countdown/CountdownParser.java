package com.drabenex.preguntados.classic.tournament.presentation.countdown;

import com.drabenex.preguntados.classic.tournament.core.domain.Clock;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public final class CountdownParser {
    private final Clock clock;

    public CountdownParser(Clock clock) {
        this.clock = clock;
    }

    public final Countdown convertFrom(DateTime expirationDate) {
        // dayTime folds years and months into the days field, so Countdown receives the whole
        // gap. Example: now 10:00:00, expiration next day 12:30:15 gives 1 day, 2 h, 30 min,
        // 15 s.
        Period diff = new Period(clock.now(), expirationDate, PeriodType.dayTime());
        return new Countdown(diff.getDays(), diff.getHours(), diff.getMinutes(), diff.getSeconds());
    }
}
