/*
 * Declares the Retrofit HTTP calls for one user's global mission: reading its current progress,
 * then joining, dismissing or collecting a mission by id. Reads and joins return the mission
 * wrapped in FindMissionResponse, while dismiss and collect only signal success or failure.
 */
package com.drabenex.preguntados.globalmission.v2.infrastructure.repository

import com.drabenex.preguntados.globalmission.v2.infrastructure.representation.FindMissionResponse
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.Maybe
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface MissionClient {

    @GET("users/{userId}/global-missions/v2/progress")
    fun getMission(@Path("userId") userId: Long): Maybe<FindMissionResponse>

    /**
     * The optional X-REQUEST-ID header is left off the request when requestID is null, because
     * Retrofit skips null header values.
     */
    @POST("users/{userId}/global-missions/v2/join/{missionId}")
    fun joinMission(@Header("X-REQUEST-ID") requestID: String? = null,
                    @Path("userId") userId: Long,
                    @Path("missionId") missionId: Long): Single<FindMissionResponse>

    @POST("users/{userId}/global-missions/v2/dismiss/{missionId}")
    fun dismissMission(@Header("X-REQUEST-ID") requestID: String? = null,
                       @Path("userId") userId: Long,
                       @Path("missionId") missionId: Long): Completable

    @POST("users/{userId}/global-missions/v2/collect/{missionId}")
    fun collectMission(@Header("X-REQUEST-ID") requestID: String? = null,
                       @Path("userId") userId: Long,
                       @Path("missionId") missionId: Long): Completable
}
