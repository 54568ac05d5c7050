package com.drabenex.preguntados.appsflyer.infrastructure.service;

import com.drabenex.preguntados.appsflyer.domain.service.Clock;

import org.joda.time.DateTime;

/**
 * Implementation of {@link Clock} that retrieves the time from the local device.
 */
public final class LocalClock implements Clock {

    /**
     * Uses the device clock and default time zone, so results follow changes to device time.
     */
    @Override
    public DateTime currentTime() {
        return DateTime.now();
    }

}
