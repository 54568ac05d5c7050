/*
 * Registers the high-importance notification channel for pet notifications, named from a string
 * resource.
 */
package com.drabenex.preguntados.pet.infrastructure

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.drabenex.preguntados.pet.R

object PetNotifications {

    const val CHANNEL_ID = "PET_CHANNEL_ID"

    fun createChannel(context: Context) {
        // Channels exist only from API 26 (O). Below that the call does nothing, and notifications
        // posted with CHANNEL_ID need no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.pet_feature_name)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(CHANNEL_ID, name, importance)

            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(mChannel)
        }
    }
}
