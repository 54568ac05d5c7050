/*
 * Fetches or collects the user's onboarding challenge through the client on the injected
 * dispatcher, which defaults to IO. Both calls pass the user id from UserIdProvider, convert the
 * response with toChallenge, store the result in the challenge repository and return it. Any
 * failure other than cancellation is rethrown wrapped in a RuntimeException, so nothing is saved
 * on error.
 */
package com.drabenex.preguntados.onboarding.infrastructure.service

import com.drabenex.preguntados.onboarding.domain.model.Challenge
import com.drabenex.preguntados.onboarding.domain.repository.ChallengeRepository
import com.drabenex.preguntados.onboarding.domain.service.ChallengeService
import com.drabenex.preguntados.onboarding.infrastructure.client.ChallengeClient
import com.drabenex.preguntados.onboarding.infrastructure.provider.UserIdProvider
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApiChallengeService(
    private val client: ChallengeClient,
    private val userIdProvider: UserIdProvider,
    private val challengeRepository: ChallengeRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ChallengeService {

    fun saveChallenge(challenge: Challenge): Challenge {
        challengeRepository.save(challenge)
        return challenge
    }

    override suspend fun collectGoal(challengeId: Long): Challenge = withContext(dispatcher) {
        // Cancellation is rethrown unchanged so that coroutine cancellation keeps propagating
        // instead of being reported as a failed request.
        runCatching {
            // The challenge id is sent as text, so 42L becomes "42".
            client.collectGoal(userIdProvider.provide(), challengeId.toString()).toChallenge()
        }.getOrElse { error ->
            when (error) {
                is CancellationException -> throw error
                else -> throw RuntimeException("Failed to collect goal", error)
            }
        }.let {
            saveChallenge(it)
        }
    }

    /**
     * Failures throw; a success is saved and returned.
     */
    override suspend fun get(): Challenge = withContext(dispatcher) {
        runCatching {
            client.getCurrentChallenge(userIdProvider.provide()).toChallenge()
        }.getOrElse { error ->
            when (error) {
                is CancellationException -> throw error
                else -> throw RuntimeException("Failed to get challenge", error)
            }
        }.let {
            saveChallenge(it)
        }
    }
}
