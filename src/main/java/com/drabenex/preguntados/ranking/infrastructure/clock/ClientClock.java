/*
 * Reports the device's local time through Joda's DateTime.now, in the default time zone.
 */
package com.drabenex.preguntados.ranking.infrastructure.clock;

import com.drabenex.preguntados.ranking.core.domain.Clock;

import org.joda.time.DateTime;

public final class ClientClock implements Clock {
    @Override
    public DateTime now() {
        return DateTime.now();
    }
}
