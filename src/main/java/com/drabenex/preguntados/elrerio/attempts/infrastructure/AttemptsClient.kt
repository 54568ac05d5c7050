/*
 * Retrofit declarations for a user's attempts endpoints. Both calls send the version and an
 * optional tag as headers and put the user id in the path.
 */
package com.drabenex.preguntados.elrerio.attempts.infrastructure

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface AttemptsClient {
    companion object {
        /**
         * Sent as the X-Accept-Version header.
         */
        const val VERSION = "1"
    }
    @GET("user/{user_id}/attempts")
    fun find(@Header("X-Accept-Version") version: String,
             @Header("tag") tag: String? = null,
             @Path("user_id") userId: Long): Single<AttemptsData>

    /**
     * Returns Completable, so any response body is ignored.
     */
    @POST("user/{user_id}/attempts/renew")
    fun renewAttempts(@Header("X-Accept-Version") version: String,
                      @Header("tag") tag: String? = null,
                      @Path("user_id") userId: Long,
                      @Body renewAttemptsData: RenewAttemptsData? = null): Completable
}
