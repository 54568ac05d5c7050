/*
 * Retrofit interface for the challenge endpoints. Both calls suspend, put the user id into the
 * path and decode the reply as a ChallengeDTO.
 */
package com.drabenex.preguntados.onboarding.infrastructure.client

import com.drabenex.preguntados.onboarding.infrastructure.dto.ChallengeDTO

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ChallengeClient {

    @GET("users/{userId}/summary")
    suspend fun getCurrentChallenge(@Path("userId") userId: String): ChallengeDTO

    /**
     * The challenge id is sent as a String path segment.
     */
    @POST("users/{userId}/challenge/{challengeId}/collect")
    suspend fun collectGoal(
        @Path("userId") userId: String,
        @Path("challengeId") challengeId: String
    ): ChallengeDTO
}
