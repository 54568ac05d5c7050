/*
 * Says whether enough time has passed since the last stored notification for another one: true
 * when none was ever stored, otherwise true only once the configured period has fully elapsed.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.actions;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.LastNotificationDateRepository;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.Period;

public final class IsTimeToNotify {

    private final LastNotificationDateRepository lastNotificationDateRepo;
    private final Period period;

    public IsTimeToNotify(LastNotificationDateRepository lastNotificationDateRepo,
                          Period period) {
        Intrinsics.checkParameterIsNotNull(lastNotificationDateRepo, "lastNotificationDateRepo");
        Intrinsics.checkParameterIsNotNull(period, "period");

        this.lastNotificationDateRepo = lastNotificationDateRepo;
        this.period = period;
    }

    private final boolean isPeriodElapsed(DateTime lastNotification, DateTime now) {
        // Strictly after: with a one-day period and a last notification at 10:00, now at 10:00 the
        // next day gives false, and 10:01 gives true.
        return lastNotification.plus(this.period).isBefore(now);
    }

    public final boolean invoke(DateTime now) {
        Intrinsics.checkParameterIsNotNull(now, "now");
        boolean result = true;
        DateTime lastNotification = this.lastNotificationDateRepo.get();

        if (lastNotification != null) {
            result = this.isPeriodElapsed(lastNotification, now);
        }

        return result;
    }
}
