/*
 * Checks when the ladder notification service reports a notification, built from a last-check stub
 * with a fixed expiry answer, a reset-time supplier and a clock pinned at NOW. An expired last
 * check notifies whatever the reset time. Otherwise a notification appears only when the reset
 * time is strictly before NOW. A reset time equal to NOW, or a null one, gives none.
 */
package com.drabenex.preguntados.ladder.presentation.notification;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drabenex.preguntados.attempts.TimeToReset;
import com.drabenex.preguntados.lastcheck.core.LastCheck;
import com.drabenex.preguntados.time.Time;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.junit.Test;

public class ElreRioNotificationServiceTest {

    private static final DateTime NOW = new DateTime(2026, 1, 10, 12, 0);

    /**
     * The stub ignores the interval it is asked about, so each test sets expiry directly.
     * updateToNow does nothing, so repeated calls keep the same answer.
     */
    private static LastCheck lastCheck(final boolean expired) {
        return new LastCheck() {
            @Override
            public boolean hasExpired(Period interval) {
                return expired;
            }

            @Override
            public void updateToNow() {
            }
        };
    }

    private static ElreRioNotificationService service(boolean lastCheckExpired, final Time resetTime) {
        TimeToReset timeToReset = () -> resetTime;
        return new ElreRioNotificationService(timeToReset, () -> NOW, lastCheck(lastCheckExpired));
    }

    @Test
    public void anExpiredLastCheckNotifiesWhateverTheResetTime() {
        assertTrue(service(true, null).hasNotification());
        assertTrue(service(true, new Time(NOW.plusHours(1).getMillis())).hasNotification());
    }

    @Test
    public void aRecentCheckNotifiesOnlyOnceTheAttemptsResetTimeHasPassed() {
        assertTrue(service(false, new Time(NOW.minusMinutes(1).getMillis())).hasNotification());
        assertFalse(service(false, new Time(NOW.plusMinutes(1).getMillis())).hasNotification());
        assertFalse(service(false, new Time(NOW.getMillis())).hasNotification());
        assertFalse(service(false, null).hasNotification());
    }
}
