package com.drabenex.preguntados.onboarding.domain.model

/**
 * The kind of onboarding a user goes through; stored and received by its constant name.
 */
enum class OnboardingType {
    NEW_USER,
    RETURNING_USER
}
