/*
 * Suspending contract that fetches a Challenge, or collects a goal by its id and returns the
 * resulting Challenge.
 */
package com.drabenex.preguntados.onboarding.domain.service

import com.drabenex.preguntados.onboarding.domain.model.Challenge

interface ChallengeService {
    suspend fun get(): Challenge
    suspend fun collectGoal(goalId: Long): Challenge
}
