/*
 * Tells whether the stored onboarding is of the NEW_USER type and currently at its SECOND stage.
 */
package com.drabenex.preguntados.onboarding.domain.action

import com.drabenex.preguntados.onboarding.domain.model.OnboardingStageType
import com.drabenex.preguntados.onboarding.domain.model.OnboardingType
import com.drabenex.preguntados.onboarding.domain.repository.OnboardingStatusRepository

class CheckIfIsOnboardingNewUserSecondStage(
    private val onboardingStatusRepository: OnboardingStatusRepository
) {
    operator fun invoke(): Boolean =
        onboardingStatusRepository.get()?.let {
            // The repository is read again for the stage; a null status on either read, or null
            // stages, makes the result false.
            it.type == OnboardingType.NEW_USER &&
                    onboardingStatusRepository.get()?.stages?.current == OnboardingStageType.SECOND
        } ?: false
}
