/*
 * Resets the three daily-bonus reminders. Each call cancels the FIRST, SECOND and THIRD keys on
 * the wrapped NotificationScheduler and then schedules them again. These are the same key names
 * the notification handler reads back.
 */
package com.drabenex.preguntados.daily.bonus.v1.presentation.notification;

import com.drabenex.preguntados.notification.local.NotificationScheduler;

public class DailyBonusNotificationScheduler {

    private final NotificationScheduler notificationScheduler;
    private final long oneDayInMillis;
    private final long threeDaysInMillis;
    private final long twoDaysInMillis;

    public DailyBonusNotificationScheduler(NotificationScheduler notificationScheduler) {
        this.notificationScheduler = notificationScheduler;
        // 86,400,000 ms is 24 hours, so the two- and three-day values are 172,800,000 and
        // 259,200,000, all held as long.
        this.oneDayInMillis = 86400000;
        this.twoDaysInMillis = this.oneDayInMillis * 2;
        this.threeDaysInMillis = this.oneDayInMillis * 3;
    }

    private void cancelNotifications() {
        this.notificationScheduler.cancel("DAILY_BONUS_FIRST");
        this.notificationScheduler.cancel("DAILY_BONUS_SECOND");
        this.notificationScheduler.cancel("DAILY_BONUS_THIRD");
    }

    private void scheduleReminders() {
        this.notificationScheduler.schedule("DAILY_BONUS_FIRST", this.oneDayInMillis);
        this.notificationScheduler.schedule("DAILY_BONUS_SECOND", this.twoDaysInMillis);
        this.notificationScheduler.schedule("DAILY_BONUS_THIRD", this.threeDaysInMillis);
    }

    /**
     * Cancelling comes first so that earlier reminders under these keys are cleared before the new
     * set is scheduled.
     */
    public void scheduleNotifications() {
        cancelNotifications();
        scheduleReminders();
    }

}
