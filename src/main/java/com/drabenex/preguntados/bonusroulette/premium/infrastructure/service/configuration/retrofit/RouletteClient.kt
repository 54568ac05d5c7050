/*
 * Retrofit interface for GET users/{user_id}/premium-roulette, filling the user id into the path
 * and returning a Maybe of ConfigurationResponse.
 */
package com.drabenex.preguntados.bonusroulette.premium.infrastructure.service.configuration.retrofit

import io.reactivex.rxjava3.core.Maybe
import retrofit2.http.GET
import retrofit2.http.Path

interface RouletteClient {

    @GET("users/{user_id}/premium-roulette")
    fun get(@Path("user_id") userId: Long): Maybe<ConfigurationResponse>
}
