/*
 * Tells whether enough time has passed since the last stored notification date to notify again.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.actions;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.timeout.LastNotificationDateRepository;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.base.AbstractInstant;

public final class IsTimeToNotify {
    private final LastNotificationDateRepository lastNotificationDateRepository;
    private final Period period;

    public IsTimeToNotify(LastNotificationDateRepository lastNotificationDateRepo, Period period) {
        lastNotificationDateRepository = lastNotificationDateRepo;
        this.period = period;
    }

    private boolean isPeriodElapsed(DateTime lastNotification, DateTime date) {
        AbstractInstant plus = lastNotification.plus(period);
        return plus.isBefore(date);
    }

    /**
     * No stored date means notify now; otherwise the last date plus the period must be strictly
     * before now, so with a one-hour period and last at 10:00, 11:00 gives false and 11:01 true.
     */
    public final boolean invoke(DateTime now) {
        DateTime lastNotificationDate = lastNotificationDateRepository.get();
        if (lastNotificationDate != null)
            return isPeriodElapsed(lastNotificationDate, now);
        else
            return true;
    }
}
