/*
 * Holds a reset instant that must not be in the past. Construction throws
 * InvalidResetTimeException when the clock's now is after it, and an instant equal to now is
 * accepted.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts;

import com.drabenex.preguntados.survival.v2.core.domain.Clock;

import org.joda.time.DateTime;

public final class ResetTime {

    private final DateTime time;

    public ResetTime(DateTime time, Clock clock) {
        this.time = time;
        if (clock.now().isAfter(this.time)) {
            throw new InvalidResetTimeException();
        }
    }

    public final DateTime getTime() {
        return time;
    }
}
