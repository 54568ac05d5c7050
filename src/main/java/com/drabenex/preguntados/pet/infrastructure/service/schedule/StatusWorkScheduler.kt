/*
 * Schedules a one-off WorkManager job that runs UpdateStatusWorker after a delay, and cancels such
 * jobs. Every request carries a single tag, and both cancelling and replacing work go through that
 * tag.
 */
package com.drabenex.preguntados.pet.infrastructure.service.schedule

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.drabenex.preguntados.pet.core.service.schedule.StatusScheduler
import java.util.concurrent.TimeUnit

class StatusWorkScheduler(private val context: Context) : StatusScheduler {

    override fun cancelSchedule() {
        context.cancelWorkByTag(REFRESH_STATUS_WORKER_TAG)
    }

    /**
     * Cancels existing tagged work first so an earlier pending request does not run alongside the
     * new one. The delay is in seconds with DEFAULT_EXTRA_TIME added, so a delay of 60 becomes an
     * initial delay of 63 seconds.
     */
    override fun scheduleUpdateStatus(delay: Long) {
        context.cancelWorkByTag(REFRESH_STATUS_WORKER_TAG)

        val workRequest: WorkRequest = OneTimeWorkRequest.Builder(UpdateStatusWorker::class.java)
            .setInitialDelay(delay.withExtraTime(), TimeUnit.SECONDS)
            .addTag(REFRESH_STATUS_WORKER_TAG)
            .build()

        context.enqueueWork(workRequest)
    }

    private fun Context.cancelWorkByTag(tag: String) {
        WorkManager.getInstance(this).cancelAllWorkByTag(tag)
    }

    private fun Context.enqueueWork(workRequest: WorkRequest) {
        WorkManager.getInstance(this).enqueue(workRequest)
    }

    private fun Long.withExtraTime(): Long = this + DEFAULT_EXTRA_TIME

    private companion object {
        const val REFRESH_STATUS_WORKER_TAG = "refresh_status_worker"
        const val DEFAULT_EXTRA_TIME = 3
    }
}
