/*
 * Schedules or clears the single pre-show notification, keyed by one type string, according to a
 * remote toggle and a clock. scheduleNotification cancels first on both branches, so at most one
 * pending notification of this type remains. A disabled toggle or a past date leaves none.
 */
package com.drabenex.preguntados.notification.local.trivialive;

import com.drabenex.preguntados.notification.local.NotificationScheduler;
import com.drabenex.preguntados.trivialive.v3.core.service.ToggleService;
import com.drabenex.preguntados.utils.time.clock.Clock;

import org.joda.time.DateTime;

public class TriviaLiveNotificationScheduler {

    private final Clock clock;
    private final NotificationScheduler notificationScheduler;
    private final ToggleService toggleService;

    public TriviaLiveNotificationScheduler(Clock clock,
        NotificationScheduler notificationScheduler, ToggleService toggleService) {
        this.clock = clock;
        this.notificationScheduler = notificationScheduler;
        this.toggleService = toggleService;
    }

    /**
     * Gives the delay passed to the scheduler. For example, a target 90,000 ms after the clock's
     * current time gives 90000, and a past target gives a negative value.
     */
    private final long millisUntil(DateTime time) {
        return time.getMillis() - clock.getCurrentDateTime().getMillis();
    }

    private final boolean isNotificationEnabled() {
        return toggleService.isTriviaLiveNotificationEnabled();
    }

    private final void scheduleIfInFuture(DateTime time) {
        // The strict before-check means only positive delays reach the scheduler; a time equal to
        // now schedules nothing.
        if (clock.getCurrentDateTime().isBefore(time)) {
            notificationScheduler.schedule("TYPE_TRIVIA_LIVE_PRE_SHOW", millisUntil(time));
        }
    }

    public void cancelNotification() {
        notificationScheduler.cancel("TYPE_TRIVIA_LIVE_PRE_SHOW");
    }

    public void scheduleNotification(DateTime dateTime) {
        if (isNotificationEnabled()) {
            cancelNotification();
            scheduleIfInFuture(dateTime);
        } else {
            cancelNotification();
        }
    }
}
