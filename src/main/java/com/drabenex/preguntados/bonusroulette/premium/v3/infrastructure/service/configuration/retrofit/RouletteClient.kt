/*
 * Retrofit client that fetches a player's premium roulette configuration, with the player id
 * filling the user_id path segment.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.infrastructure.service.configuration.retrofit

import io.reactivex.rxjava3.core.Maybe
import retrofit2.http.GET
import retrofit2.http.Path

interface RouletteClient {

    @GET(value = "users/{user_id}/premium-roulette")
    fun get(@Path(value = "user_id") playerId: Long): Maybe<ConfigurationResponse>

}
