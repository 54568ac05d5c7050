/*
 * Computes the whole seconds from now until a given date.
 */
package com.drabenex.preguntados.classic.tournament.extensions;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

public final class DateExtensionsKt {
    public static final int remainingTimeInSeconds(DateTime date) {
        // The result is negative once the date has passed; a date 90.5 seconds ahead gives 90,
        // because only whole seconds are counted.
        Seconds standardSeconds = Seconds.secondsBetween(DateTime.now(), date);
        return standardSeconds.getSeconds();
    }
}
