/*
 * Sets and cancels one-shot wake-up alarms that broadcast to LocalNotificationReceiver, with the
 * notification type in the "data.TYPE" extra. Both schedule and cancel build the same
 * PendingIntent from the receiver class and the request code mapped from the type. Because of
 * that, a later schedule for a type replaces that type's pending alarm, and cancel removes it.
 */
package com.drabenex.preguntados.notification.local;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.notification.LocalNotificationReceiver;
import com.drabenex.preguntados.notification.NotificationType;

import java.util.Calendar;

public class NotificationScheduler {

    private AlarmManager alarmManager;
    private Context context;

    public NotificationScheduler(final Context context) {
        // Keeping the application context means the scheduler does not hold an Activity alive.
        this.context = context.getApplicationContext();
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Maps a type string to the PendingIntent request code. Any type not listed gets 0, so all
     * such types share one alarm slot and overwrite each other.
     */
    private int notificationIdFor(@NotificationType.LocalNotification final String notificationType) {
        switch (notificationType) {
            case "DAILY_BONUS_FIRST":
                return NotificationType.NotificationId.DAILY_BONUS_FIRST.getId();
            case "DAILY_BONUS_SECOND":
                return NotificationType.NotificationId.DAILY_BONUS_SECOND.getId();
            case "DAILY_BONUS_THIRD":
                return NotificationType.NotificationId.DAILY_BONUS_THIRD.getId();
            case "TYPE_TRIVIA_LIVE_PRE_SHOW":
                return NotificationType.NotificationId.TRIVIA_LIVE.getId();
            default:
                return 0;
        }
    }

    public void cancel(@NotificationType.LocalNotification final String notificationType) {
        final Intent intent = new Intent(context, LocalNotificationReceiver.class);
        intent.putExtra("data.TYPE", notificationType);
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                notificationIdFor(notificationType), intent, PendingIntent.FLAG_ONE_SHOT);
        // Android matches PendingIntents on the component and request code but not on extras. So
        // this cancels whichever alarm is pending under this type's code.
        alarmManager.cancel(pendingIntent);
    }

    public void schedule(@NotificationType.LocalNotification final String notificationType, final long timeFromNowInMillis) {
        Intent intent = new Intent(context, LocalNotificationReceiver.class);
        intent.putExtra("data.TYPE", notificationType);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                notificationIdFor(notificationType),
                intent,
                PendingIntent.FLAG_ONE_SHOT
        );
        // RTC_WAKEUP fires at a wall-clock time and wakes the device. For example, a delay of
        // 3600000 fires one hour after the current clock reading, and a delay of 0 fires at once.
        alarmManager.set(AlarmManager.RTC_WAKEUP,
                Calendar.getInstance().getTimeInMillis() + timeFromNowInMillis, pendingIntent);
    }

}
