/*
 * Tells whether the stored onboarding status is of the RETURNING_USER type.
 */
package com.drabenex.preguntados.onboarding.domain.action

import com.drabenex.preguntados.onboarding.domain.model.OnboardingType
import com.drabenex.preguntados.onboarding.domain.repository.OnboardingStatusRepository

class CheckIfIsOnboardingReturningUser(
        private val onboardingStatusRepository: OnboardingStatusRepository
) {

    operator fun invoke(): Boolean {
        val status = onboardingStatusRepository.get()
        // With no stored status the comparison is null against RETURNING_USER, so the method
        // returns false.
        return status?.type == OnboardingType.RETURNING_USER
    }

}
