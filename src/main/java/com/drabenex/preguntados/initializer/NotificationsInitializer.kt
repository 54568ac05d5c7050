/*
 * Registers the app's one default notification channel with the system notification manager, at
 * default importance.
 */
package com.drabenex.preguntados.initializer

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.drabenex.gamescommon.R

@SuppressLint("NewApi")
private fun createChannel(channelId: String, channelName: String) = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)

@SuppressLint("NewApi")
private fun createChannels(context: Context, vararg channels: NotificationChannel) {
    // If the system returns no NotificationManager, the safe call skips registration without
    // error.
    context.getSystemService(NotificationManager::class.java)?.createNotificationChannels(channels.toList())
}

/**
 * The channel id comes from the shared notification tools, while the name is a localized string.
 * The application context is used for the system service.
 */
fun createNotificationChannel(context: Context) {
    createChannels(
        context = context.applicationContext,
        createChannel(
            channelId = com.drabenex.tools.notification.NotificationChannel.DEFAULT,
            channelName = context.getString(R.string.general_notification_channel)
        )
    )
}
