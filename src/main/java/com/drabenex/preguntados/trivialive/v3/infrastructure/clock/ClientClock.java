/*
 * Supplies the device's own current time as a Joda DateTime in the default time zone, with no
 * correction.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.clock;

import com.drabenex.preguntados.trivialive.v3.core.domain.Clock;

import org.joda.time.DateTime;

public final class ClientClock implements Clock {

    @Override
    public DateTime getCurrentTime() {
        return DateTime.now();
    }
}
