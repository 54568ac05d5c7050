/*
 * Clock that follows server time by adding a stored offset to the device clock's time.
 */
package com.drabenex.preguntados.ranking.clock.domain;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class ServerClock implements Clock {
    /**
     * Server time minus device time. It is null until adjustTime runs and is treated as zero.
     */
    private Duration offset;

    private final ClientClock clientClock;

    public final void adjustTime(long serverTimeMillis) {
        // Example: a server time of 1,000,500 ms read against a device time of 1,000,000 ms gives
        // an offset of +500 ms, so later reads run 500 ms ahead of the device.
        this.offset = Duration.millis(serverTimeMillis - this.clientClock.now().getMillis());
    }

    @Override
    public DateTime now() {
        DateTime clientNow = this.clientClock.now();
        Duration offset = this.offset;
        DateTime plus = clientNow.plus(offset != null ? offset : Duration.ZERO);
        Intrinsics.checkExpressionValueIsNotNull(plus, "clientClock.now().plus(offset ?: Duration.ZERO)");
        return plus;
    }

    public ServerClock(ClientClock clientClock) {
        Intrinsics.checkParameterIsNotNull(clientClock, "clientClock");
        this.clientClock = clientClock;
    }
}
