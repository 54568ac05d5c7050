/*
 * Retrofit API for the private survival backend, exposing room creation for a user.
 */
package com.drabenex.preguntados.survival.v2.friends.infrastructure

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface PrivateSurvivalClient {

    companion object {
        const val VERSION = "2"
    }

    /**
     * A null tag is left out of the request, since Retrofit skips null header values.
     */
    @POST("user/{userId}/room")
    fun createRoom(
        @Header("X-Accept-Version") version: String,
        @Header("tag") tag: String? = null,
        @Path("userId") userId: Long
    ): Single<RoomResponse>
}
