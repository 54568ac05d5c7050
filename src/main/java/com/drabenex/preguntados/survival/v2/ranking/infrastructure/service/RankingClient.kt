/*
 * Retrofit interface for the per-user ranking endpoints. A GET for the ranking status returns a
 * Maybe of RankingData, while collect and attempts renewal are POSTs that return only a
 * Completable. Each call sends the X-Accept-Version header, puts the user id into the path, and
 * leaves the tag header out when the tag is null.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.service

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface RankingClient {
    @GET("user/{userId}/ranking/status")
    fun findRanking(
        @Header("X-Accept-Version") version: String,
        @Header("tag") tag: String? = null,
        @Path("userId") userId: Long
    ): Maybe<RankingData>

    @POST("user/{userId}/ranking/collect")
    fun collect(
        @Header("X-Accept-Version") version: String,
        @Header("tag") tag: String? = null,
        @Path("userId") userId: Long
    ): Completable

    @POST("user/{userId}/ranking/attempts/renew")
    fun renewAttempts(
        @Header("X-Accept-Version") version: String,
        @Header("tag") tag: String? = null,
        @Path("userId") userId: Long,
        @Body renewAttemptsData: RenewAttemptsData? = null
    ): Completable

    companion object {
        /**
         * Both API services send this value in the X-Accept-Version header.
         */
        const val VERSION: String = "2"
    }
}
