/*
 * Estimates server time by adding to the device clock an offset learned from one server timestamp;
 * before adjustTime is first called, the offset counts as zero and plain device time is returned.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.clock;

import com.drabenex.preguntados.trivialive.v3.core.domain.Clock;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class ServerClock implements Clock {

    private final ClientClock clientClock;
    private Duration offset;

    public ServerClock(ClientClock clientClock) {
        this.clientClock = clientClock;
    }

    public final void adjustTime(long serverTimeInMillis) {
        // A server time of 10,000 ms read when the device shows 9,400 ms stores +600 ms.
        this.offset = Duration.millis(serverTimeInMillis - this.clientClock.getCurrentTime().getMillis());
    }

    @Override
    public DateTime getCurrentTime() {
        return this.clientClock.getCurrentTime().plus(this.offset == null ? Duration.ZERO : this.offset);
    }
}
