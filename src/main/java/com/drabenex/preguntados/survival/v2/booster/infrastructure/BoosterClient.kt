/*
 * Retrofit interface for the booster endpoint of one user's game, with both calls taking a version
 * header, an optional tag header and the user and game ids as path segments.
 */
package com.drabenex.preguntados.survival.v2.booster.infrastructure

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface BoosterClient {

    companion object {
        const val VERSION = "2"
    }

    /**
     * GET and POST share the same path, so only the HTTP method separates reading booster info
     * from claiming it. In Retrofit, a null headerTag leaves the tag header out of the request.
     */
    @GET("user/{userId}/game/{gameId}/booster")
    fun findBoosterInfo(
        @Header("X-Accept-Version") headerVersion: String,
        @Header("tag") headerTag: String?,
        @Path("userId") userId: Long,
        @Path("gameId") gameId: Long
    ): Maybe<BoosterData>

    @POST("user/{userId}/game/{gameId}/booster")
    fun claim(
        @Header("X-Accept-Version") version: String,
        @Header("tag") logTag: String?,
        @Path("userId") userId: Long,
        @Path("gameId") gameId: Long
    ): Completable

}
