/*
 * Reports onboarding as active whenever the status repository holds any status, whatever its type
 * or stage.
 */
package com.drabenex.preguntados.onboarding.domain.action

import com.drabenex.preguntados.onboarding.domain.repository.OnboardingStatusRepository

class CheckIfIsOnboarding(
    private val onboardingStatusRepository: OnboardingStatusRepository
) {

    operator fun invoke(): Boolean = onboardingStatusRepository.get() != null

}
