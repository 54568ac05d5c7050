package com.drabenex.preguntados.onboarding.domain.model

/**
 * The stage of a staged onboarding, as the server counts it in "current" (1 is the first stage).
 */
enum class OnboardingStageType(val value: Int) {
    FIRST(1),
    SECOND(2);

    companion object {

        /**
         * A value that names no stage counts as the first stage, as a status without stages does.
         */
        fun from(value: Int): OnboardingStageType = entries.firstOrNull { it.value == value } ?: FIRST
    }
}
