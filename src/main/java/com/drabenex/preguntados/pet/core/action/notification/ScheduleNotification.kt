/*
 * Schedules a notification for the pet's next status, to fire when the current status expires, and
 * cancels notifications when there is nothing to schedule. invoke keeps the stored status only if
 * its update time is still ahead. scheduleFor maps that status to its successor type, and the
 * toggle check may then drop ARRIVED.
 */
package com.drabenex.preguntados.pet.core.action.notification

import com.drabenex.preguntados.pet.core.clock.Clock
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.domain.StatusType
import com.drabenex.preguntados.pet.core.domain.StatusType.*
import com.drabenex.preguntados.pet.core.repository.StatusRepository
import com.drabenex.preguntados.pet.core.service.NotificationScheduler
import com.drabenex.preguntados.pet.infrastructure.service.TogglesService

class ScheduleNotification(private val statusRepository: StatusRepository,
                           private val notificationScheduler: NotificationScheduler,
                           private val clock: Clock,
                           private val togglesService: TogglesService) {

    operator fun invoke() {
        // This is null when there is no stored status, no timeToUpdate, or the time is not
        // strictly after now, so equal times cancel.
        val schedule =
                statusRepository.find()
                        ?.takeIf { it.timeToUpdate != null }
                        ?.takeIf { it.timeToUpdate!!.timeInMillis > clock.now().timeInMillis }

        if (schedule != null)
            scheduleFor(schedule)
        else
            notificationScheduler.cancel()
    }

    private fun scheduleFor(status: Status) {
        // A null from either step reaches the elvis operator and cancels instead of scheduling.
        nextStatusType(status)
                ?.withToggleVerification()
                ?.let {
                    // The delay is the remaining time: an update at 10000 ms with now at 4000 ms
                    // schedules after 6000 ms. It passes the current status name, not the next
                    // one.
                    notificationScheduler.schedule(it, status.name, status.timeToUpdate!!.timeInMillis - clock.now().timeInMillis)
                }
                ?: notificationScheduler.cancel()
    }

    // The arrival notification is skipped while the toggle is enabled
    private fun StatusType.withToggleVerification() =
            if (togglesService.isPetsCoquito02Enabled() && this == ARRIVED) null else this

    /**
     * Only these four types have a successor, and any other, such as GONE or ARRIVED, yields null.
     */
    private fun nextStatusType(status: Status) =
            when (status.statusType) {
                HAPPY -> HUNGRY
                HUNGRY -> STARVING
                COMING -> ARRIVED
                STARVING -> GONE
                else -> null
            }
}
