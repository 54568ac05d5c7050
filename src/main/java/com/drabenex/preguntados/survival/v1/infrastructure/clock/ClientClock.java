/*
 * Clock backed by the device's current time.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.clock;

import com.drabenex.preguntados.survival.v1.core.domain.Clock;

import org.joda.time.DateTime;

public final class ClientClock implements Clock {

    @Override
    public DateTime getCurrentTime() {
        return DateTime.now();
    }

}
