/*
 * Shifts the local clock to server time: adjustTime stores the gap between a server timestamp and
 * local time, and now adds that gap to the local time. Until adjustTime is first called, now
 * returns plain local time.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.clock;

import com.drabenex.preguntados.survival.v2.core.domain.Clock;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class ServerClock implements Clock {

    private final ClientClock clientClock;
    private Duration offset;

    public ServerClock(ClientClock clientClock) {
        this.clientClock = clientClock;
    }

    public final void adjustTime(long serverCurrentTime) {
        // For example, a server time of 10,000 ms against a local time of 9,400 ms stores an
        // offset of +600 ms.
        this.offset = Duration.millis(serverCurrentTime - clientClock.now().getMillis());
    }

    @Override
    public DateTime now() {
        return clientClock.now().plus(offset != null ? offset : Duration.ZERO);
    }

}
