/*
 * Schedules and cancels the onboarding reminder as WorkManager work that runs
 * OnboardingNotificationWorker. Every request carries the same tag, which is how cancel finds
 * them.
 */
package com.drabenex.preguntados.onboarding.infrastructure.service

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.drabenex.preguntados.onboarding.domain.service.NotificationService
import com.drabenex.preguntados.onboarding.infrastructure.notification.OnboardingNotificationWorker
import java.util.concurrent.TimeUnit

internal class LocalNotificationService(private val context: Context) : NotificationService {

    override fun schedule(delayMillis: Long) {
        val request = OneTimeWorkRequest.Builder(OnboardingNotificationWorker::class.java)
            .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
            .addTag(WORK_TAG)
            .build()

        // This is not unique work, so scheduling twice without cancelling leaves two pending
        // requests; the challenge scheduler cancels first when it replaces one.
        WorkManager
            .getInstance(context)
            .enqueue(request)
    }

    override fun cancel() {
        WorkManager
            .getInstance(context)
            .cancelAllWorkByTag(WORK_TAG)
    }

    companion object {
        const val WORK_TAG = "ONBOARDING_NOTIFICATION"
    }
}
