/*
 * Implements Clock by returning the device's current time as a Joda DateTime in the default time
 * zone.
 */
package com.drabenex.preguntados.suggestmatches.v2.infrastructure;

import com.drabenex.preguntados.utils.time.clock.Clock;

import org.joda.time.DateTime;

public final class DeviceClock implements Clock {
    @Override
    public DateTime getCurrentDateTime() {
        return DateTime.now();
    }
}
