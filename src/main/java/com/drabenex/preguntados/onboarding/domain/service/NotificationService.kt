/*
 * Contract that schedules a notification after a given Long value, or cancels it.
 */
package com.drabenex.preguntados.onboarding.domain.service

interface NotificationService {
    fun schedule(after: Long)
    fun cancel()
}
