/*
 * Retrofit interface for reading and renewing a user's attempts. Each call sends the
 * X-Accept-Version header and puts userId in the path.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.attempts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface AttemptsClient {

    @GET("user/{userId}/attempts")
    fun find(
        @Header("X-Accept-Version") version: String,
        @Header("tag") tag: String? = null,
        @Path("userId") userId: Long
    ): Single<AttemptsData>

    @POST("user/{userId}/attempts/renew")
    fun renewAttempts(
        @Header("X-Accept-Version") version: String,
        @Header("tag") tag: String? = null,
        @Path("userId") userId: Long,
        @Body data: RenewAttemptsData? = null
    ): Completable

    companion object {
        /**
         * Value that ApiAttemptsConnectionService passes as the X-Accept-Version header.
         */
        const val VERSION = "1"
    }
}
