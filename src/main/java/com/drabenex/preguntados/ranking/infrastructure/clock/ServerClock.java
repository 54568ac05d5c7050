/*
 * Estimates server time by adding a stored offset to the client clock's reading. Until adjustTime
 * runs, the offset is null and is treated as zero.
 */
package com.drabenex.preguntados.ranking.infrastructure.clock;

import com.drabenex.preguntados.ranking.core.domain.Clock;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class ServerClock implements Clock {
    private Duration offset;
    private final ClientClock clientClock;

    public ServerClock(ClientClock clientClock) {
        this.clientClock = clientClock;
    }

    public final void adjustTime(long serverMills) {
        // Example: the server sends 10,000 ms while the client reads 9,400 ms, so the offset is
        // 600 ms and later readings run 600 ms ahead.
        offset = Duration.millis(serverMills - this.clientClock.now().getMillis());
    }

    @Override
    public DateTime now() {
        DateTime now = this.clientClock.now();
        Duration offset = this.offset;
        if (offset ==  null) {
            offset = Duration.ZERO;
        }

        return now.plus(offset);
    }
}
