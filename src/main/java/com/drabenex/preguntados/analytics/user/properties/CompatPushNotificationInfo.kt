/*
 * Reports whether the app may show notifications by asking NotificationManagerCompat, using the
 * given context, for PushNotificationsInfo.
 */
package com.drabenex.preguntados.analytics.user.properties

import android.content.Context
import androidx.core.app.NotificationManagerCompat

class CompatPushNotificationInfo(private val context: Context) : PushNotificationsInfo {

    override fun areNotificationsEnabled() = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
