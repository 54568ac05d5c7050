/*
 * Collects a mission reward for the current user through the mission client and turns the response
 * into a Challenge. It then stores the Challenge in the challenge repository and returns it, all
 * on the injected dispatcher. Coroutine cancellation passes through unchanged. Any other failure
 * from the request or the conversion is rethrown wrapped in a RuntimeException.
 */
package com.drabenex.preguntados.onboarding.infrastructure.service

import com.drabenex.preguntados.onboarding.domain.model.Challenge
import com.drabenex.preguntados.onboarding.domain.repository.ChallengeRepository
import com.drabenex.preguntados.onboarding.domain.service.MissionService
import com.drabenex.preguntados.onboarding.infrastructure.client.MissionClient
import com.drabenex.preguntados.onboarding.infrastructure.dto.ChallengeDTO
import com.drabenex.preguntados.onboarding.infrastructure.provider.UserIdProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal class ApiMissionService(
    private val missionClient: MissionClient,
    private val userIdProvider: UserIdProvider,
    private val challengeRepository: ChallengeRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : MissionService {

    override suspend fun collect(missionId: Long): Challenge =
        withContext(dispatcher) {
            runCatching {
                // Only the request and the conversion sit inside runCatching; a failure while
                // saving happens in onSuccess and propagates unwrapped.
                missionClient
                    .collectMission(userIdProvider.provide(), missionId.toString())
                    .toChallenge()
            }.fold(
                onSuccess = { challenge ->
                    challenge.saveChallenge()
                },
                onFailure = { error ->
                    throw error as? CancellationException
                        ?: RuntimeException("Failed to collect mission reward", error)
                }
            )
        }

    /**
     * Returns the same instance after saving, so collect yields exactly what was stored.
     */
    private fun Challenge.saveChallenge(): Challenge = apply {
        challengeRepository.save(this)
    }
}
