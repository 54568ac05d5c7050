/*
 * Returns the stored onboarding status exactly as the repository gives it, including null, with no
 * checks or defaults added.
 */
package com.drabenex.preguntados.onboarding.domain.action

import com.drabenex.preguntados.onboarding.domain.model.OnboardingStatus
import com.drabenex.preguntados.onboarding.domain.repository.OnboardingStatusRepository

class GetOnboardingStatus(
    private val onboardingStatusRepository: OnboardingStatusRepository
) {
    operator fun invoke(): OnboardingStatus? = onboardingStatusRepository.get()
}
