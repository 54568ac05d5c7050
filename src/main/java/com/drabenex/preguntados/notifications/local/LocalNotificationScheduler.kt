/*
 * Turns a Notification into a delayed one-time WorkManager job that later runs NotificationWorker,
 * after first creating the notification channel. Each job is unique by a name built from the
 * notification id and also carries a shared tag. This lets one notification be cancelled by id and
 * all of them be cancelled by tag. The notification's fields reach the worker as input Data stored
 * under the worker's key constants.
 */
package com.drabenex.preguntados.notifications.local

import android.content.Context

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.drabenex.preguntados.notifications.local.entities.Channel
import com.drabenex.preguntados.notifications.local.entities.Notification

import java.util.concurrent.TimeUnit

class LocalNotificationScheduler(private val context: Context) {

    fun schedule(notification: Notification) {
        createChannelAndSchedule(notification)
    }

    fun cancel(notificationId: String) {
        WorkManager
            .getInstance(context)
            .cancelUniqueWork(buildUniqueWorkName(notificationId))
    }

    fun cancelAll() {
        WorkManager
            .getInstance(context)
            .cancelAllWorkByTag(LOCAL_NOTIFICATION_WORK_TAG)
    }

    private fun createChannelAndSchedule(notification: Notification) {
        // The channel is created before the work is enqueued, so it exists when the worker posts
        // to channel.id.
        createNotificationChannel(notification.channel)
        enqueueWork(notification)
    }

    private fun enqueueWork(notification: Notification) {
        // The initial delay comes straight from remainingTimeInMillis, so the worker runs that
        // many milliseconds after enqueueing.
        val worker = OneTimeWorkRequest
            .Builder(NotificationWorker::class.java)
            .setInitialDelay(notification.remainingTimeInMillis, TimeUnit.MILLISECONDS)
            .addTag(LOCAL_NOTIFICATION_WORK_TAG)
            .setInputData(notification.buildInputData())
            .build()

        // REPLACE means scheduling the same id twice cancels the pending job and keeps only the
        // newest. For example, two calls for id "daily" leave a single work named
        // FLUTTER_LOCAL_NOTIFICATION_daily.
        WorkManager
            .getInstance(context)
            .enqueueUniqueWork(
                buildUniqueWorkName(notification.id),
                ExistingWorkPolicy.REPLACE,
                worker
            )
    }

    private fun buildUniqueWorkName(notificationId: String) = WORK_NAME_PREFIX + notificationId

    private fun Notification.buildInputData() = Data
        .Builder()
        .putString(NotificationWorker.ID, id)
        .putString(NotificationWorker.CHANNEL_ID, channel.id)
        .putString(NotificationWorker.TITLE, title)
        .putString(NotificationWorker.CONTENT, body)
        .putString(NotificationWorker.DEEP_LINK, deeplLink)
        .build()

    private fun createNotificationChannel(channel: Channel) {
        NotificationsChannelFactory.create(
            context,
            channel.id,
            channel.name
        )
    }
    private companion object {
        const val WORK_NAME_PREFIX = "FLUTTER_LOCAL_NOTIFICATION_"
        const val LOCAL_NOTIFICATION_WORK_TAG = "FLUTTER_LOCAL_NOTIFICATION_TAG"
    }
}
