/*
 * Clock that estimates server time by adding a stored offset to the client clock. adjustTime must
 * run before readings are shifted; until then getCurrentTime returns plain client time.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.clock;

import com.drabenex.preguntados.survival.v1.core.domain.Clock;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class ServerClock implements Clock {

    private final ClientClock clientClock;

    // Difference between server and client time; null until adjusted
    private Duration offset;

    public ServerClock(ClientClock clientClock) {
        this.clientClock = clientClock;
    }

    public final void adjustTime(long serverTimeInMillis) {
        // The offset is server minus client time. For example, a server time of 10000 ms and a
        // client time of 9000 ms gives +1000 ms, and later readings add that amount.
        this.offset = Duration.millis((serverTimeInMillis - this.clientClock.getCurrentTime().getMillis()));
    }

    @Override
    public DateTime getCurrentTime() {
        DateTime currentTime = this.clientClock.getCurrentTime();
        Duration offset = this.offset;
        // Before any adjustment the offset is null, so zero is used and the result equals client
        // time.
        if (offset == null) {
            offset = Duration.ZERO;
        }
        return currentTime.plus(offset);
    }
}
