/*
 * Pairs an onboarding type with an optional stage, which defaults to null.
 */
package com.drabenex.preguntados.onboarding.domain.model

data class OnboardingStatus(val type: OnboardingType, val stages: OnboardingStage? = null)
