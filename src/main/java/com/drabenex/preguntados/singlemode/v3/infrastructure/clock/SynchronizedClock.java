/*
 * Supplies the current time from ClockService's clock when the service has one, and falls back to
 * the device's DateTime.now() otherwise. synchronize feeds a reference instant to that service as
 * epoch milliseconds.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.clock;

import com.drabenex.clock.core.service.ClockService;
import com.drabenex.preguntados.singlemode.v3.core.clock.Clock;
import com.drabenex.preguntados.time.Time;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class SynchronizedClock implements Clock {
    private final ClockService clockService;

    public SynchronizedClock(ClockService clockService) {
        Intrinsics.checkParameterIsNotNull(clockService, "clockService");
        this.clockService = clockService;
    }

    @Override
    public DateTime now() {
        com.drabenex.clock.core.domain.Clock clock = this.clockService.getClock();
        // Only the millisecond value is kept, and the resulting DateTime uses the default time
        // zone.
        DateTime synchronizedTime = clock != null ? new DateTime(clock.now().getTimeInMillis()) : null;
        DateTime dateTime = synchronizedTime;
        if(synchronizedTime == null) {
            dateTime = DateTime.now();
            Intrinsics.checkExpressionValueIsNotNull(dateTime, "DateTime.now()");
        }

        return dateTime;
    }

    @Override
    public void synchronize(DateTime dateTime) {
        Intrinsics.checkParameterIsNotNull(dateTime, "dateTime");
        // Only the instant is passed on; dateTime's time zone is dropped.
        this.clockService.synchronize(new Time(dateTime.getMillis()));
    }
}
