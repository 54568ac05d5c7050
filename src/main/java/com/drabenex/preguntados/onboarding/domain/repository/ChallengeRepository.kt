/*
 * Stores a single Challenge; get may return null.
 */
package com.drabenex.preguntados.onboarding.domain.repository

import com.drabenex.preguntados.onboarding.domain.model.Challenge

interface ChallengeRepository {
    fun get(): Challenge?
    fun save(challenge: Challenge)
}
