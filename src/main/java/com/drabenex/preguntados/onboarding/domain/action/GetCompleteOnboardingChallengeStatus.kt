/*
 * Builds an onboarding challenge status by wrapping what the challenge service returns, suspending
 * while that service call runs.
 */
package com.drabenex.preguntados.onboarding.domain.action

import com.drabenex.preguntados.onboarding.domain.service.ChallengeService
import com.drabenex.preguntados.onboarding.infrastructure.model.OnboardingChallengeStatus

class GetCompleteOnboardingChallengeStatus(
    private val challengeService: ChallengeService
) {

    suspend operator fun invoke(): OnboardingChallengeStatus {
        return OnboardingChallengeStatus(challengeService.get())
    }
}
