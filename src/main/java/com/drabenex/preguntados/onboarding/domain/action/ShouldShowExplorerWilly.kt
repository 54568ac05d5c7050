/*
 * Shows the explorer Willy only when the stored status is a new-user onboarding on its first
 * stage, or one that has no stage data.
 */
package com.drabenex.preguntados.onboarding.domain.action

import com.drabenex.preguntados.onboarding.domain.model.OnboardingStageType
import com.drabenex.preguntados.onboarding.domain.model.OnboardingType
import com.drabenex.preguntados.onboarding.domain.repository.OnboardingStatusRepository

class ShouldShowExplorerWilly(
    private val onboardingStatusRepository: OnboardingStatusRepository
) {

    operator fun invoke(): Boolean {
        return isNewUser() && isOnFirstStage()
    }

    private fun isNewUser(): Boolean {
        val status = onboardingStatusRepository.get()
        return status?.type == OnboardingType.NEW_USER
    }

    private fun isOnFirstStage(): Boolean {
        // Reads the repository again. Null stages count as the first stage, but a null status has
        // already failed isNewUser.
        val stages = onboardingStatusRepository.get()?.stages
        return stages == null || stages.current == OnboardingStageType.FIRST
    }
}
