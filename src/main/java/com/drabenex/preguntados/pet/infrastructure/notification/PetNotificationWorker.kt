/*
 * Runs when the scheduled job fires. If the notification settings allow it, it reads the status
 * and pet name from the job input, picks one text variant for that status and posts it, then
 * stores the chosen index in shared preferences. The stored index per status lets the next run
 * avoid repeating the same variant. Every post uses the same notification ID, so a new one
 * replaces the one still shown.
 */
package com.drabenex.preguntados.pet.infrastructure.notification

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
import com.drabenex.preguntados.pet.PetModule
import com.drabenex.preguntados.pet.core.domain.StatusType
import com.drabenex.preguntados.pet.infrastructure.repository.SharedPreferencesLastNotificationSendRepository
import com.drabenex.preguntados.resources.R

class PetNotificationWorker(
    context: Context,
    private val workerParams: WorkerParameters,
) : Worker(context, workerParams) {

    /**
     * Keeps the index of the last variant sent for each status, persisted across worker runs.
     */
    private val lastNotificationSendRepository =
        SharedPreferencesLastNotificationSendRepository(context, "pet_preferences_notification")

    private fun buildNotification(): NotificationCompat.Builder {
        val contentIntent = createContentIntent()

        return NotificationCompat.Builder(
            applicationContext, PetNotifications.CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_stat)
            .setContentIntent(contentIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(Notification.CATEGORY_REMINDER)
            .setAutoCancel(true)
    }

    private fun createContentIntent(): PendingIntent {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.Builder()
                .apply {
                    scheme("preguntados")
                    authority("pet")
                    appendQueryParameter("is_notification", "true")
                }
                .build()
            // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TOP
            // clears activities above an existing instance of the target.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        return PendingIntent.getActivity(
            applicationContext,
            0,
            intent,
            addImmutableFlag(0)
        )
    }

    private fun postNotification(notification: Notification) {
        NotificationManagerCompat.from(applicationContext).notify(NOTIFICATION_ID, notification)
    }

    private fun showNotification(title: String, text: String) {
        val notification = buildNotification()
            .setContentTitle(title)
            .setContentText(text)
            .build()
        postNotification(notification)
    }

    // Picks a random index, avoiding the one last sent for this status when there is a choice
    fun pickNonRepeatingIndex(type: StatusType, size: Int): Int {
        // Size must be at least 1, because for size 0 the range is empty and random() throws. With
        // size 3 and a last index of 1, draws repeat until 0 or 2 comes up. With size 1 the loop
        // stops after one draw and returns 0, even if 0 was the last index.
        val lastIndexByType: Map<StatusType, Int> =
            lastNotificationSendRepository.findAll()

        var random: Int

        do {
            random = (0 until size).random()
        } while (lastIndexByType[type] != null && random == lastIndexByType[type] && size > 1)

        return random
    }

    fun notificationsFor(statusType: StatusType?): List<PetNotification> {
        return when (statusType) {
            StatusType.HUNGRY -> PetNotification.hungryNotifications()
            StatusType.STARVING -> PetNotification.starvingNotifications()
            StatusType.ARRIVED -> PetNotification.arrivedNotifications()
            StatusType.GONE -> PetNotification.goneNotifications()
            else -> listOf()
        }
    }

    /**
     * Returns success even when nothing is shown, so WorkManager does not retry the job.
     */
    override fun doWork(): Result {
        if (PetModule.notificationSettings.canShowNotification()) {
            val name = workerParams.inputData.getString(NAME_ARG)
            val status = workerParams.inputData.getString(STATUS_ARG)
            // The scheduler writes this string as an enum name, and an unknown value would make
            // valueOf throw.
            val statusType = status?.let { StatusType.valueOf(it) }

            statusType?.let {
                notifyStatus(statusType, name)
            }
        }

        return Result.success()
    }

    fun notifyStatus(statusType: StatusType, name: String?) {
        val notifications = notificationsFor(statusType)
        val index = pickNonRepeatingIndex(statusType, notifications.size)
        val notification = notifications[index]

        showNotification(
            title = notification.title(applicationContext, name),
            text = notification.text(applicationContext, name)
        )

        // Saved only after the post, so the next run for this status steers away from this index.
        lastNotificationSendRepository.save(statusType, index)
    }

    companion object {
        private const val NOTIFICATION_ID = 77001
        const val NAME_ARG = "NAME"
        const val STATUS_ARG = "STATUS"
    }
}
