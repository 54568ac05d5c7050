package com.drabenex.preguntados.notifications.local

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.drabenex.preguntados.androidextensions.addImmutableFlag
import com.drabenex.preguntados.notifications.LocalNotificationsModule
import com.drabenex.preguntados.resources.R

class NotificationWorker(context: Context, private val workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        // If init never ran, the client is null and this check is skipped. A true answer ends the
        // job as a success without posting anything.
        LocalNotificationsModule.localNotificationClient?.let { localNotificationClient ->
            if (localNotificationClient.notifiedToCurrentView()) {
                return Result.success()
            }
        }

        // A missing id, channel, title or content fails the job. Only the deep link is optional.
        val id = workerParams.inputData.getString(ID) ?: return Result.failure()
        val channelId = workerParams.inputData.getString(CHANNEL_ID) ?: return Result.failure()
        val title = workerParams.inputData.getString(TITLE) ?: return Result.failure()
        val content = workerParams.inputData.getString(CONTENT) ?: return Result.failure()
        val deepLink = workerParams.inputData.getString(DEEP_LINK) ?: DEFAULT_DEEPLINK


        postLocalNotification(
            channelId = channelId,
            title = title,
            content = content,
            id = id.hashCode(),
            deepLink = deepLink,
        )

        return Result.success()
    }

    private fun postLocalNotification(
        channelId: String,
        title: String,
        content: String,
        id: Int,
        deepLink: String,
    ) {
        createNotificationBuilder(channelId)
            .setContentTitle(title)
            .setContentText(content)
            .setContentIntent(createContentIntent(deepLink))
            .build()
            .also { showNotification(it, id) }
    }

    private fun createNotificationBuilder(channelId: String): NotificationCompat.Builder =
        NotificationCompat
            .Builder(applicationContext, channelId)
            .setSmallIcon(R.drawable.ic_stat)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setAutoCancel(true)

    private fun createContentIntent(deepLink: String): PendingIntent {
        val notificationIntent = Intent(Intent.ACTION_VIEW)
        with(notificationIntent) {
            data = buildDeepLinkUri(deepLink)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // Every notification uses request code 0. PendingIntents are then told apart by the
        // intent's data URI, so notifications with the same deep link share one PendingIntent.
        return PendingIntent.getActivity(
            applicationContext,
            0,
            notificationIntent,
            addImmutableFlag(0)
        )
    }

    private fun buildDeepLinkUri(deepLink: String): Uri {
        return Uri.parse("preguntados://$deepLink")
            .buildUpon()
            .appendQueryParameter("is_notification", "true")
            .build()
    }

    private fun showNotification(notification: Notification, id: Int) {
        with(NotificationManagerCompat.from(applicationContext)) {
            val hasPermission = ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED

            // Without POST_NOTIFICATIONS granted nothing is shown, yet doWork still returns
            // success, so WorkManager does not retry the job.
            if (!hasPermission) {
                return
            }

            notify(id, notification)
        }
    }

    companion object {
        const val ID = "ID"
        const val CHANNEL_ID = "CHANNEL_ID"
        const val TITLE = "TITLE"
        const val CONTENT = "CONTENT"
        const val DEEP_LINK = "DEEP_LINK"

        private const val DEFAULT_DEEPLINK = "dashboard"
    }

}
