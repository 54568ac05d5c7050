/*
 * Clock backed by the system time in the default time zone.
 */
package com.drabenex.preguntados.ladder.presentation.notification;

import org.joda.time.DateTime;

public final class LocalClock implements Clock {

    @Override
    public DateTime now() {
        return DateTime.now();
    }
}
