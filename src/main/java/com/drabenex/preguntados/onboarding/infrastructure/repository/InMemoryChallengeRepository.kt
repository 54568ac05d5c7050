/*
 * Keeps the latest saved challenge in one process-wide slot. get returns null until save is first
 * called, and each save overwrites it.
 */
package com.drabenex.preguntados.onboarding.infrastructure.repository

import com.drabenex.preguntados.onboarding.domain.model.Challenge
import com.drabenex.preguntados.onboarding.domain.repository.ChallengeRepository

object InMemoryChallengeRepository : ChallengeRepository {
    private var challenge: Challenge? = null

    override fun get(): Challenge? {
        return challenge
    }

    override fun save(challenge: Challenge) {
        this.challenge = challenge
    }
}
