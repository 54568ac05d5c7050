/*
 * A Clock that reads the local system time through Joda's DateTime.now().
 */
package com.drabenex.preguntados.ranking.v2.clock.domain;

import org.joda.time.DateTime;

public final class ClientClock implements Clock {

    @Override
    public DateTime now() {
        return DateTime.now();
    }
}
