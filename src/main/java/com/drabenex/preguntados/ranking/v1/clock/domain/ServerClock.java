/*
 * A Clock that reports device time shifted by an offset that adjustTime measures once, which
 * approximates the server's time.
 */
package com.drabenex.preguntados.ranking.v1.clock.domain;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class ServerClock implements Clock {
    private Duration offset;
    private final ClientClock clientClock;

    public final void adjustTime(long serverMillis) {
        // A server time of 10,000 ms and a device time of 9,400 ms give +600 ms; until this is
        // called, now() adds zero.
        this.offset = Duration.millis(serverMillis - this.clientClock.now().getMillis());
    }

    @Override
    public DateTime now() {
        DateTime clientNow = this.clientClock.now();
        Duration currentOffset = this.offset;
        DateTime serverNow = clientNow.plus(currentOffset != null ? currentOffset : Duration.ZERO);
        return serverNow;
    }

    public ServerClock(ClientClock clientClock) {
        super();
        this.clientClock = clientClock;
    }
}
