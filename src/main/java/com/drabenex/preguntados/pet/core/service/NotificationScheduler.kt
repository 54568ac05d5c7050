/*
 * Schedules a notification for a status type and optional pet name at a time in milliseconds, or
 * cancels it.
 */
package com.drabenex.preguntados.pet.core.service

import com.drabenex.preguntados.pet.core.domain.StatusType

interface NotificationScheduler {
    fun schedule(statusType: StatusType, petName: String?, timeInMillis: Long)
    fun cancel()
}
