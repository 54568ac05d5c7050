/*
 * Shifts the local time by a stored offset, so that reads follow a reference time given in
 * milliseconds.
 */
package com.drabenex.preguntados.ranking.v2.clock.domain;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class ServerClock implements Clock {

    private final ClientClock clientClock;
    private Duration offset;

    public ServerClock(ClientClock clientClock) {
        this.clientClock = clientClock;
    }

    public final void adjustTime(long millis) {
        // The offset is the reference minus the local time at this moment. For example, a
        // reference of 10,000 ms against a local time of 9,400 ms gives +600 ms.
        offset = Duration.millis(millis - clientClock.now().getMillis());
    }

    @Override
    public DateTime now() {
        DateTime now = clientClock.now();
        Duration duration = offset;
        // Until adjustTime has been called, the offset is null, so the local time is returned
        // unchanged.
        if (duration == null) {
            duration = Duration.ZERO;
        }
        return now.plus(duration);
    }
}
