package com.drabenex.preguntados.toggles.infrastructure.repository.client

import ht.d0_2

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface RetrofitTogglesClient {
    /**
     * Per-user toggles; findAllAnonymous fetches the same map without a user id.
     */
    @GET("users/{userId}/app/toggles")
    fun findAll(@Path("userId") userId: Long): Call<Map<String, Boolean>>

    @GET("app/toggles")
    fun findAllAnonymous(): d0_2<Map<String, Boolean>>
}
