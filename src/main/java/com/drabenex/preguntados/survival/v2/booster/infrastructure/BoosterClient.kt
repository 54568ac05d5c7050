package com.drabenex.preguntados.survival.v2.booster.infrastructure

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface BoosterClient {

    companion object {
        /**
         * Sent as the X-Accept-Version header on every claim request.
         */
        const val VERSION = "2"
    }

    /**
     * userId and gameId fill the path segments. Retrofit omits the tag header when logTag is null.
     */
    @POST("user/{userId}/game/{gameId}/booster")
    fun claim(
        @Header("X-Accept-Version") version: String,
        @Header("tag") logTag: String?,
        @Path("userId") userId: Long,
        @Path("gameId") gameId: Long
    ): Completable

}
