/*
 * Returns the onboarding challenge, preferring the copy held in the repository and otherwise
 * fetching it from the challenge service and saving it. Either way the challenge goes to the
 * notification scheduler before it is returned.
 */
package com.drabenex.preguntados.onboarding.domain.action

import com.drabenex.preguntados.onboarding.domain.model.Challenge
import com.drabenex.preguntados.onboarding.domain.repository.ChallengeRepository
import com.drabenex.preguntados.onboarding.domain.service.ChallengeNotificationScheduler
import com.drabenex.preguntados.onboarding.domain.service.ChallengeService

class GetChallenge(
        private val challengeService: ChallengeService,
        private val challengeNotificationScheduler: ChallengeNotificationScheduler,
        private val challengeRepository: ChallengeRepository
) {
    /**
     * A stored challenge is scheduled and returned with no service call; only a fetched challenge
     * is saved, and only after its scheduling finishes.
     */
    suspend operator fun invoke(): Challenge =
            challengeRepository.get()
                    ?.let { onChallengeReceived(it); it }
                    ?: getFromApi()
                            .also { onChallengeReceived(it) }
                            .also { challengeRepository.save(it) }

    suspend private fun getFromApi(): Challenge =
            challengeService.get()

    suspend private fun onChallengeReceived(challenge: Challenge) {
        challengeNotificationScheduler.schedule(challenge)
    }
}
