/*
 * Supplies the device's own time: now returns the local system time as a Joda DateTime, with no
 * adjustment.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.clock;

import com.drabenex.preguntados.survival.v2.core.domain.Clock;

import org.joda.time.DateTime;

public final class ClientClock implements Clock {

    @Override
    public DateTime now() {
        return DateTime.now();
    }
}
