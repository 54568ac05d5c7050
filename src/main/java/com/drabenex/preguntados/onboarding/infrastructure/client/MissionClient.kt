/*
 * Retrofit interface that collects a mission with a POST. It puts the user and mission ids into
 * the path and returns a ChallengeDTO.
 */
package com.drabenex.preguntados.onboarding.infrastructure.client

import com.drabenex.preguntados.onboarding.infrastructure.dto.ChallengeDTO

import retrofit2.http.POST
import retrofit2.http.Path

interface MissionClient {

    @POST("users/{userId}/mission/{missionId}/collect")
    suspend fun collectMission(
        @Path("userId") userId: String,
        @Path("missionId") missionId: String
    ): ChallengeDTO
}
