/*
 * Schedules onboarding expiration after a Long value with an OnboardingFinishedListener (a
 * suspending call), and cancels it without suspending.
 */
package com.drabenex.preguntados.onboarding.domain.service

import com.drabenex.preguntados.onboarding.OnboardingFinishedListener

interface OnboardingExpirationService {
    suspend fun schedule(after: Long, listener: OnboardingFinishedListener)
    fun cancel()
}
