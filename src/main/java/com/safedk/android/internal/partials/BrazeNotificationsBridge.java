/*
 * Passes notification posts and cancels for the com.appboy package key to the platform only when
 * NotificationsBridge.isNotificationsEnabled allows; otherwise each call returns silently without
 * throwing.
 */
package com.safedk.android.internal.partials;

import android.app.Notification;
import android.app.NotificationManager;
import androidx.core.app.NotificationManagerCompat;

import com.safedk.android.utils.Logger;

public class BrazeNotificationsBridge {

    /**
     * A refused notify returns normally and throws nothing, so the caller cannot tell the
     * notification was never shown.
     */
    public static void notificationManagerNotify(NotificationManager notificationManager, String tag, int id, Notification notification) {
        Logger.d("BrazeNotifications|SafeDK: Partial-Notifications> Lcom/safedk/android/internal/partials/BrazeNotificationsBridge;->notificationManagerNotify(Landroid/app/NotificationManager;Ljava/lang/String;ILandroid/app/Notification;)V");
        if (NotificationsBridge.isNotificationsEnabled("com.appboy")) {
            notificationManager.notify(tag, id, notification);
        }
    }

    /**
     * Cancel is gated as well, so while notifications are off, a notification posted earlier under
     * the same tag and id stays visible.
     */
    public static void notificationManagerCancel(NotificationManager notificationManager, String tag, int id) {
        Logger.d("BrazeNotifications|SafeDK: Partial-Notifications> Lcom/safedk/android/internal/partials/BrazeNotificationsBridge;->notificationManagerCancel(Landroid/app/NotificationManager;Ljava/lang/String;I)V");
        if (NotificationsBridge.isNotificationsEnabled("com.appboy")) {
            notificationManager.cancel(tag, id);
        }
    }

    /**
     * This applies the same gate to the compat manager, with tag and id passed through unchanged.
     */
    public static void notificationManagerCompatNotify(NotificationManagerCompat notificationManagerCompat, String tag, int id, Notification notification) {
        Logger.d("BrazeNotifications|SafeDK: Partial-Notifications> Lcom/safedk/android/internal/partials/BrazeNotificationsBridge;->notificationManagerCompatNotify(Landroid/support/v4/app/NotificationManagerCompat;Ljava/lang/String;ILandroid/app/Notification;)V");
        if (NotificationsBridge.isNotificationsEnabled("com.appboy")) {
            notificationManagerCompat.notify(tag, id, notification);
        }
    }
}
