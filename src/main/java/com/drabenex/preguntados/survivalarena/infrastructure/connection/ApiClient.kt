/*
 * Declares the Retrofit endpoint that fetches the available arena for a user, emitted as a Single
 * of ArenaData.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.connection

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface ApiClient {

    /**
     * A null tag leaves that header out of the request; VERSION is a value callers can pass as
     * version.
     */
    @GET("user/{userId}/arena/available")
        fun findAvailableArena(
        @Header("X-Accept-Version") version: String,
        @Header("tag") tag: String? = null,
        @Path("userId") userId: Long
    ): Single<ArenaData>

    companion object {
        const val VERSION = "1"
    }
}
