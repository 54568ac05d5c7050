/*
 * Declares the Retrofit endpoints for a user's global missions. One GET reads the user's mission
 * progress as a Maybe. Three POSTs join, collect or dismiss a mission by id and complete without a
 * body. Each POST may carry an optional request id in the X-REQUEST-ID header.
 */
package com.drabenex.preguntados.globalmission.v1.infrastructure.repository

import io.reactivex.Completable
import io.reactivex.Maybe
import com.drabenex.preguntados.globalmission.v1.infrastructure.response.MissionProgressResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

internal interface MissionClient {

    @GET("users/{userId}/global-missions/v1/progress")
    fun getMission(@Path("userId") userId: Long): Maybe<MissionProgressResponse>

    @POST("users/{userId}/global-missions/v1/join/{missionId}")
    fun joinMission(
        @Header("X-REQUEST-ID") requestId: String? = null,
        @Path("userId") userId: Long,
        @Path("missionId") missionId: Long
    ): Completable

    @POST("users/{userId}/global-missions/v1/collect/{missionId}")
    fun collectMission(
        @Header("X-REQUEST-ID") requestId: String? = null,
        @Path("userId") userId: Long,
        @Path("missionId") missionId: Long
    ): Completable

    @POST("users/{userId}/global-missions/v1/dismiss/{missionId}")
    fun dismissMission(
        @Header("X-REQUEST-ID") requestId: String? = null,
        @Path("userId") userId: Long,
        @Path("missionId") missionId: Long
    ): Completable
}
