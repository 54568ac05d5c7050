package com.drabenex.preguntados.events.domain.service

/**
 * Domain-side port: whether the player is still in the onboarding.
 */
interface OnboardingService {
    fun isUserInOnboarding(): Boolean
}
