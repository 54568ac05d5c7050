/*
 * Schedules one delayed WorkManager job that later shows a pet notification for the status the pet
 * is expected to reach, and cancels that job on request.
 */
package com.drabenex.preguntados.pet.infrastructure.notification

import android.content.Context

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.drabenex.preguntados.pet.core.domain.StatusType
import com.drabenex.preguntados.pet.core.service.NotificationScheduler

import java.util.concurrent.TimeUnit

class LocalNotificationScheduler(
    private val context: Context,
) : NotificationScheduler {

    /**
     * Status goes in as the enum name so the worker can restore it with valueOf; a null name is
     * left out, so the worker reads null.
     */
    fun buildInputData(type: StatusType, name: String?): Data {
        val builder = Data.Builder()
        builder.putString(PetNotificationWorker.STATUS_ARG, type.name)
        name?.let {
            builder.putString(PetNotificationWorker.NAME_ARG, it)
        }
        return builder.build()
    }

    override fun cancel() {
        WorkManager.getInstance(context)
            .cancelAllWorkByTag(WORK_TAG)
    }

    override fun schedule(nextStatusType: StatusType, name: String?, delay: Long) {
        PetNotifications.createChannel(context)
        val pushWork = OneTimeWorkRequest.Builder(PetNotificationWorker::class.java)
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .addTag(WORK_TAG)
            .setInputData(buildInputData(nextStatusType, name))
            .build()
        // With REPLACE, a request still pending under the same unique name is cancelled, so at
        // most one pet notification waits at a time.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(WORK_TAG, ExistingWorkPolicy.REPLACE, pushWork)
    }

    companion object {
        const val WORK_TAG = "PET_NOTIFICATION"
    }
}
