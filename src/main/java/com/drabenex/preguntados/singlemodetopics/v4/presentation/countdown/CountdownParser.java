/*
 * Converts an expiration instant into a Countdown of whole seconds, measured from the injected
 * clock's current time. A past expiration gives a negative count; for example, ten seconds ago
 * gives -10.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.countdown;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Clock;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

public final class CountdownParser {
    private final Clock clock;

    public CountdownParser(Clock clock) {
        this.clock = clock;
    }

    public final Countdown convertFrom(DateTime expirationDate) {
        Seconds secondsBetween = Seconds.secondsBetween(this.clock.now(), expirationDate);
        return new Countdown(secondsBetween.getSeconds());
    }
}
