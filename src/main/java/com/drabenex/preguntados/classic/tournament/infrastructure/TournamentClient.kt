/*
 * Declares the Retrofit endpoints for a user's classic tournament, each keyed by the numeric user
 * id in the path. Reading and joining return the tournament summary as an RxJava Single.
 * Collecting the reward and dismissing only signal completion or error. Each call may send an
 * X-REQUEST-ID header, which Retrofit leaves out when the value is null.
 */
package com.drabenex.preguntados.classic.tournament.infrastructure

import com.drabenex.preguntados.classic.tournament.infrastructure.response.TournamentSummaryResponse

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface TournamentClient {

    @GET("users/{userId}/v1/classic-tournament")
    fun findSummary(
        @Path("userId") userId: Long,
        @Header("X-REQUEST-ID") xRequestId: String? = null
    ): Single<TournamentSummaryResponse>

    /**
     * Uses the same path as findSummary, so only the HTTP method separates joining from reading.
     */
    @POST("users/{userId}/v1/classic-tournament")
    fun join(
        @Path("userId") userId: Long,
        @Header("X-REQUEST-ID") xRequestId: String? = null
    ): Single<TournamentSummaryResponse>

    /**
     * As a Completable, the response body is ignored.
     */
    @POST("users/{userId}/v1/classic-tournament/collect")
    fun collectReward(
        @Path("userId") userId: Long,
        @Header("X-REQUEST-ID") xRequestId: String? = null
    ): Completable

    @POST("users/{userId}/v1/classic-tournament/dismiss")
    fun dismiss(
        @Path("userId") userId: Long,
        @Header("X-REQUEST-ID") xRequestId: String? = null
    ): Completable
}
