/*
 * Reads the stored status and either schedules the next status update for its timeToUpdate,
 * measured in seconds from the clock's current time, or cancels the schedule when no update time
 * is set.
 */
package com.drabenex.preguntados.pet.core.action.status

import com.drabenex.preguntados.pet.core.clock.Clock
import com.drabenex.preguntados.pet.core.repository.StatusRepository
import com.drabenex.preguntados.pet.core.service.schedule.StatusScheduler
import com.drabenex.preguntados.pet.presentation.home.remainingSecondsBetween
import com.drabenex.preguntados.time.Time

class ScheduleUpdateStatus(
    private val statusScheduler: StatusScheduler,
    private val statusRepository: StatusRepository,
    private val clock: Clock
) {

    operator fun invoke() {
        // With no stored status the method returns early, so an existing schedule is neither
        // replaced nor cancelled.
        val status = statusRepository.find() ?: return
        if (status.timeToUpdate != null)
            scheduleUpdate(status.timeToUpdate)
        else
            cancelSchedule()
    }

    private fun cancelSchedule() {
        statusScheduler.cancelSchedule()
    }

    private fun scheduleUpdate(timeToUpdate: Time) {
        statusScheduler.scheduleUpdateStatus(remainingSecondsUntil(timeToUpdate))
    }

    private fun remainingSecondsUntil(timeToUpdate: Time): Long {
        return remainingSecondsBetween(clock.now(), timeToUpdate)
    }
}
