/*
 * Contract for scheduling a delayed status update and cancelling it.
 */
package com.drabenex.preguntados.pet.core.service.schedule

interface StatusScheduler {

    fun scheduleUpdateStatus(delay: Long)
    fun cancelSchedule()
}
