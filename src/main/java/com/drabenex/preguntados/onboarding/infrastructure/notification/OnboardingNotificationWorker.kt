/*
 * Runs as a WorkManager job that posts one reminder notification and then reports success. doWork
 * reads the app name and a localized reminder text. showNotification puts them on a builder
 * already set with channel, icon, high priority, reminder category and auto-cancel.
 * postNotification hands the built notification to the notification manager. Tapping it opens a
 * deep link with scheme preguntados, authority onboarding_missions and a referral query parameter
 * set to notification.
 */
package com.drabenex.preguntados.onboarding.infrastructure.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.drabenex.preguntados.androidextensions.addImmutableFlag
import com.drabenex.preguntados.resources.R
import com.drabenex.tools.notification.NotificationChannel

class OnboardingNotificationWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    fun createNotificationBuilder(): NotificationCompat.Builder {
        val pendingIntent = createPendingIntent()
        return NotificationCompat.Builder(applicationContext, NotificationChannel.DEFAULT)
            .setSmallIcon(R.drawable.ic_stat)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(Notification.CATEGORY_REMINDER)
            .setAutoCancel(true)
    }

    fun createPendingIntent(): PendingIntent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.Builder()
            .scheme("preguntados")
            .authority("onboarding_missions")
            .appendQueryParameter("referral", "notification")
            .build()
        // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TOP closes
        // the activities above the target when the target is already in the task.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    }.let { PendingIntent.getActivity(applicationContext, 0, it, addImmutableFlag(0)) }

    fun postNotification(notification: Notification) {
        NotificationManagerCompat.from(applicationContext)
            .notify(NOTIFICATION_ID, notification)
    }

    fun showNotification(title: String, text: String) {
        postNotification(
            createNotificationBuilder()
                .setContentTitle(title)
                .setContentText(text)
                .build()
        )
    }

    override fun doWork(): Result {
        applicationContext.resources.apply {
            showNotification(
                title = getString(R.string.app_name),
                text = getString(R.string.onboarding_push_expiration_2_txt)
            )
        }

        return Result.success()
    }

    private companion object {
        /**
         * With a fixed ID, each run replaces the notification already shown instead of adding
         * another one.
         */
        const val NOTIFICATION_ID = 780480
    }
}
