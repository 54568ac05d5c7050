/*
 * Retrofit endpoint declarations that fetch toggles as a map of toggle name to enabled flag,
 * either for one user or anonymously.
 */
package com.drabenex.preguntados.toggles.infrastructure.repository.client

import io.reactivex.Single

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface RetrofitTogglesClient {
    /**
     * The Call is returned unexecuted, so the caller chooses synchronous execute or async enqueue.
     */
    @GET("users/{userId}/app/toggles")
    fun findAll(@Path("userId") userId: Long): Call<Map<String, Boolean>>

    @GET("app/toggles")
    fun findAllAnonymous(): Single<Map<String, Boolean>>
}
