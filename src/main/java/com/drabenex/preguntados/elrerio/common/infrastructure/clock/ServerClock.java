/*
 * Clock that follows server time: the gap from the device clock is captured once at construction,
 * and now() adds it to the current device time.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.clock;

import com.drabenex.preguntados.elrerio.common.core.domain.clock.Clock;

import org.joda.time.DateTime;
import org.joda.time.Instant;

public final class ServerClock implements Clock {
    private final long offsetInMillis;

    public ServerClock(long serverTimeInMillis) {
        Instant now = Instant.now();
        // Example: a server time of 10,000 against a device time of 9,400 gives an offset of 600,
        // so a later device reading of 12,000 returns 12,600.
        this.offsetInMillis = serverTimeInMillis - now.getMillis();
    }

    @Override
    public DateTime now() {
        return DateTime.now().plus(this.offsetInMillis);
    }
}
