/*
 * Pairs the current onboarding stage type with an overall stage count.
 */
package com.drabenex.preguntados.onboarding.domain.model

data class OnboardingStage(
    val current : OnboardingStageType,
    val total : Int
)
