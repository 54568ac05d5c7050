/*
 * Static entry point for local notifications. It holds a client set by init and reads a remote
 * toggle. Each schedule or cancel call is handed to a new LocalNotificationScheduler. The
 * scheduling methods do not consult isEnabled.
 */
package com.drabenex.preguntados.notifications

import android.content.Context

import com.drabenex.preguntados.notifications.local.LocalNotificationClient
import com.drabenex.preguntados.notifications.local.LocalNotificationScheduler
import com.drabenex.preguntados.notifications.local.entities.Notification
import com.drabenex.preguntados.toggles.TogglesModule

object LocalNotificationsModule {

    /**
     * This is null until init runs. NotificationWorker reads it and, when it is set, may end
     * without posting.
     */
    internal var localNotificationClient: LocalNotificationClient? = null

    /**
     * The value is queried from the toggles service on every access rather than cached.
     */
    val isEnabled: Boolean
        get() {
            val notificationsToggle = TogglesModule.getTogglesService()
                .find("is_flutter_local_notifications_channel_enabled", true)
            return notificationsToggle.isEnabled
        }

    fun init(
        localNotificationClient: LocalNotificationClient
    ) {
        this.localNotificationClient = localNotificationClient
    }

    /**
     * A new scheduler is built per call because it holds only the context and keeps no state of
     * its own.
     */
    fun scheduleLocalNotification(context: Context, notification: Notification) {
        LocalNotificationScheduler(context).schedule(notification)
    }

    fun cancelLocalNotification(context: Context, notificationId: String) {
        LocalNotificationScheduler(context).cancel(notificationId)
    }

    fun cancelAllLocalNotification(context: Context) {
        LocalNotificationScheduler(context).cancelAll()
    }

}
