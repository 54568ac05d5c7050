/*
 * Turns an expiration instant into the days, hours, minutes and seconds still left, measured from
 * the injected clock's current time.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.countdown;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Clock;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public final class CountdownParser {

    /**
     * Consulted on every conversion, so each result reflects the moment of that call.
     */
    private final Clock clock;

    @NotNull
    public final Countdown convertFrom(@NotNull DateTime expirationDate) {
        Intrinsics.checkParameterIsNotNull(expirationDate, "expirationDate");

        // dayTime folds years and months into days. Now 10:00:00 and
        // expiry next day 12:30:15 give 1 d 2 h 30 min 15 s.
        Period period = new Period(clock.now(), expirationDate, PeriodType.dayTime());
        // An expiry that has already passed gives zero or negative fields.
        return new Countdown(period.getDays(), period.getHours(), period.getMinutes(), period.getSeconds());
    }

    public CountdownParser(@NotNull Clock clock) {
        super();
        Intrinsics.checkParameterIsNotNull(clock, "clock");
        this.clock = clock;
    }
}
