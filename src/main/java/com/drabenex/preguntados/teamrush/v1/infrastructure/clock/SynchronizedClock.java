/*
 * Clock backed by a shared ClockService. now reads the service's clock and converts its
 * milliseconds into a Joda DateTime. When the service has no clock yet, it falls back to the
 * device's DateTime.now(). synchronize pushes a given DateTime into the service as milliseconds.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.clock;

import com.drabenex.clock.core.service.ClockService;
import com.drabenex.preguntados.teamrush.v1.core.clock.Clock;
import com.drabenex.preguntados.time.Time;

import org.joda.time.DateTime;

public final class SynchronizedClock implements Clock {

    private final ClockService clockService;

    public SynchronizedClock(ClockService clockService) {
        this.clockService = clockService;
    }

    @Override
    public DateTime now() {
        com.drabenex.clock.core.domain.Clock currentClock = clockService.getClock();
        DateTime now = currentClock != null ? new DateTime(currentClock.now().getTimeInMillis()) : null;
        return now != null ? now : DateTime.now();
    }

    @Override
    public void synchronize(DateTime dateTime) {
        clockService.synchronize(new Time(dateTime.getMillis()));
    }

}
