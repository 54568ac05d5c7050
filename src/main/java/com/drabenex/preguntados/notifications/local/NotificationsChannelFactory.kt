package com.drabenex.preguntados.notifications.local

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/**
 * Creates (or renames) the notification channel a scheduled local notification is posted on.
 */
internal object NotificationsChannelFactory {

    fun create(context: Context, channelId: String, channelName: String) {
        // Channels exist from API 26; below it notifications need none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }
}
