/*
 * Implements Clock by returning DateTime.now(), the current instant in the JVM's default time
 * zone.
 */
package com.drabenex.preguntados.classic.tournament.infrastructure;

import com.drabenex.preguntados.classic.tournament.core.domain.Clock;

import org.joda.time.DateTime;

public final class LocalClock implements Clock {

    @Override
    public DateTime now() {
        DateTime now = DateTime.now();

        return now;
    }
}
