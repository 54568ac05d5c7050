/*
 * Turns an opened daily-bonus notification into a tracking call. It reads the notification type
 * from the bundle and reports which of the three reminders it was.
 */
package com.drabenex.preguntados.daily.bonus.v1.presentation.notification;

import android.os.Bundle;

import com.drabenex.preguntados.daily.bonus.v1.core.tracker.DailyBonusTracker;

public final class DailyBonusNotificationHandler {

    private final DailyBonusTracker dailyBonusTracker;

    public DailyBonusNotificationHandler(DailyBonusTracker dailyBonusTracker) {
        this.dailyBonusTracker = dailyBonusTracker;
    }

    /**
     * Maps the bundle's notification_type to 1, 2 or 3 for the first, second and third reminder
     * keys. A missing key or any other text gives 0.
     */
    private int getBonusDay(Bundle bundle) {
        String notificationType = bundle.getString("notification_type");
        if (notificationType != null) {
            // The hash case only narrows the choice and the equals check decides, so a different
            // string with the same hash still falls through to 0.
            switch (notificationType.hashCode()) {
                case 1678197002:
                    if (notificationType.equals("DAILY_BONUS_FIRST")) {
                        return 1;
                    }
                    break;
                case 852533562:
                    if (notificationType.equals("DAILY_BONUS_SECOND")) {
                        return 2;
                    }
                    break;
                case 1691087809:
                    if (notificationType.equals("DAILY_BONUS_THIRD")) {
                        return 3;
                    }
                    break;
            }
        }
        return 0;
    }

    public final void handle(Bundle notificationBundle) {
        dailyBonusTracker.trackOpenNotification(getBonusDay(notificationBundle));
    }

}
