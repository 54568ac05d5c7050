/*
 * Turns an Onboarding DTO into an OnboardingStatus and stores it in the status repository, where
 * the onboarding check actions later read it.
 */
package com.drabenex.preguntados.onboarding.core.action

import com.drabenex.preguntados.datasource.dto.Onboarding
import com.drabenex.preguntados.onboarding.domain.model.OnboardingStatus
import com.drabenex.preguntados.onboarding.domain.model.OnboardingType
import com.drabenex.preguntados.onboarding.domain.repository.OnboardingStatusRepository

class SetOnboardingStatus(
    private val onboardingStatusRepository: OnboardingStatusRepository
) {

    operator fun invoke(onboarding: Onboarding) {
        // valueOf throws IllegalArgumentException when the type string names no OnboardingType
        // constant, so nothing is put; a null stage leaves stages null.
        onboardingStatusRepository.put(
            OnboardingStatus(
                type = OnboardingType.valueOf(onboarding.type),
                stages = onboarding.stage?.toOnboardingStage()
            )
        )
    }
}
