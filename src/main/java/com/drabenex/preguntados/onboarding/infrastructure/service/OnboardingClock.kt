/*
 * Clock backed by the system wall clock, in epoch milliseconds.
 */
package com.drabenex.preguntados.onboarding.infrastructure.service

import com.drabenex.preguntados.onboarding.domain.service.Clock

class OnboardingClock : Clock {
    override fun now(): Long = System.currentTimeMillis()
}
