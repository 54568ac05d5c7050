/*
 * Retrofit declaration of the POST that renews a user's single-player attempts, sending a version
 * header and an optional JSON body naming the renewal type.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.services

import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface AttemptsClient {

    @POST("users/{userId}/single-player/v2/renew/attempts")
    fun renewAttempts(
        @Header("X-Accept-Version") version: String,
        @Path("userId") userId: Long,
        @Body data: RenewAttemptsData? = null
    ): Completable

    companion object {
        /**
         * Version value for the X-Accept-Version header.
         */
        const val VERSION = "1"
    }

    /**
     * Gson writes this as a renewal_type field, and with default Gson settings a null renewalType
     * is left out of the JSON.
     */
    data class RenewAttemptsData(@SerializedName("renewal_type") val renewalType: String?)

}
