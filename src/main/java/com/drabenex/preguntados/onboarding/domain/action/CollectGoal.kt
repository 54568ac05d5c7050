/*
 * Collects an onboarding goal through the challenge service, credits each of the goal's rewards to
 * the economy service, then tells the listener that onboarding finished and cancels its
 * expiration.
 */
package com.drabenex.preguntados.onboarding.domain.action

import com.drabenex.preguntados.onboarding.OnboardingFinishedListener
import com.drabenex.preguntados.onboarding.domain.model.Challenge
import com.drabenex.preguntados.onboarding.domain.service.ChallengeService
import com.drabenex.preguntados.onboarding.domain.service.EconomyService

class CollectGoal(
    private val challengeService: ChallengeService,
    private val economyService: EconomyService,
    private val onboardingFinishedListener: OnboardingFinishedListener
) {

    /**
     * The also steps run in order only after collectGoal returns; if it throws, no reward is
     * credited and the listener is not called. The collected Challenge is returned unchanged.
     */
    suspend operator fun invoke(goalId: Long): Challenge =
        challengeService.collectGoal(goalId)
            .also(::creditRewards)
            .also { onboardingFinishedListener.finish() }
            .also { onboardingFinishedListener.cancelExpiration() }

    private fun creditRewards(challenge: Challenge) =
        challenge.goal.rewards.forEach {
            economyService.credit(it.type, it.amount, REFERRAL)
        }

    private companion object {
        const val REFERRAL = "onboarding"
    }
}
