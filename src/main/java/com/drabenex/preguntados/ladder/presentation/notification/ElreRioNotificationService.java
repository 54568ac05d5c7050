/*
 * Decides whether a notification is pending from two sources: LastCheck expiry over a 12-hour
 * window, and the reset time from TimeToReset compared against the injected Clock. The last check
 * is consulted first and short-circuits, so the reset time is loaded only when the check has not
 * expired.
 */
package com.drabenex.preguntados.ladder.presentation.notification;

import com.drabenex.preguntados.attempts.TimeToReset;
import com.drabenex.preguntados.lastcheck.core.LastCheck;
import com.drabenex.preguntados.time.Time;
import com.drabenex.preguntados.treasuremine.presentation.notification.FeatureNotificationService;

import org.joda.time.Period;

public final class ElreRioNotificationService implements FeatureNotificationService {

    private final TimeToReset timeToReset;
    private final Clock clock;
    private final LastCheck lastCheck;

    // Notifies when the last check is older than 12 hours or the stored reset time has passed.
    @Override
    public boolean hasNotification() {
        Period timeToCheck = Period.hours(12);
        if (this.hasLastCheckExpired(timeToCheck)) {
            return true;
        } else {
            Time resetTime = this.timeToReset.get();
            boolean resetTimePassed;
            // A missing reset time counts as not passed, so without one only the last-check rule
            // can notify.
            if (resetTime != null) {
                // Compares now against the reset time's epoch millis; for example, now at 10:00
                // and a reset at 09:59 gives true.
                resetTimePassed = this.clock.now().isAfter(resetTime.getTimeInMillis());
            } else {
                resetTimePassed = false;
            }

            return resetTimePassed;
        }
    }

    private final boolean hasLastCheckExpired(Period timeToCheck) {
        return this.lastCheck.hasExpired(timeToCheck);
    }

    public ElreRioNotificationService(TimeToReset timeToReset, Clock clock, LastCheck lastCheck) {
        super();
        this.timeToReset = timeToReset;
        this.clock = clock;
        this.lastCheck = lastCheck;
    }
}
