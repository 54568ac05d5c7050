/*
 * A Clock that reports the device's own current time through Joda's DateTime.now().
 */
package com.drabenex.preguntados.ranking.v1.clock.domain;

import org.joda.time.DateTime;

public final class ClientClock implements Clock {
    @Override
    public DateTime now() {
        return DateTime.now();
    }
}
