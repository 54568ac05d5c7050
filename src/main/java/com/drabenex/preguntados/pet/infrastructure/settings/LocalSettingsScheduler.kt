/*
 * Runs a callback-produced Completable once after a delay in milliseconds, keeping only the latest
 * pending run by storing its Disposable in RxSchedulerRepository.
 */
package com.drabenex.preguntados.pet.infrastructure.settings

import com.drabenex.preguntados.pet.core.repository.RxSchedulerRepository
import com.drabenex.preguntados.pet.core.service.schedule.SettingsScheduler
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit

class LocalSettingsScheduler(private val schedulerRepository: RxSchedulerRepository) : SettingsScheduler {

    override fun schedule(delay: Long, onTime: () -> Completable) {
        cancelScheduled()
        scheduleDelayed(delay, onTime)
    }

    /**
     * defer postpones calling onTime until the timer fires, so the Completable is built when it
     * runs rather than when it is scheduled.
     */
    private fun scheduleDelayed(delay: Long, onTime: () -> Completable) {
        schedulerRepository.put(
            Completable.timer(delay, TimeUnit.MILLISECONDS)
                .andThen(Completable.defer { createCompletable(onTime) })
                .subscribe()
        )
    }

    private fun cancelScheduled() {
        // If a run is stored it is disposed and the repository is cleared; with nothing stored
        // this does nothing.
        schedulerRepository.get()?.run {
            dispose()
            schedulerRepository.clear()
        }
    }

    private fun createCompletable(onTime: () -> Completable) = onTime.invoke()
}
