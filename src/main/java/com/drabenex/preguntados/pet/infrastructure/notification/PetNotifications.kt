/*
 * Registers the high-importance channel that pet notifications are posted to, named by the
 * pet_feature_name resource; the scheduler calls this before every enqueue.
 */
package com.drabenex.preguntados.pet.infrastructure.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import com.drabenex.preguntados.resources.R

object PetNotifications {

    const val CHANNEL_ID = "PET_CHANNEL_ID"

    fun createChannel(context: Context) {
        val channel = NotificationChannel(
            CHANNEL_ID,
            context.getString(R.string.pet_feature_name),
            NotificationManager.IMPORTANCE_HIGH
        )

        val manager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose ID already exists does not add a second one.
        manager.createNotificationChannel(channel)
    }
}
