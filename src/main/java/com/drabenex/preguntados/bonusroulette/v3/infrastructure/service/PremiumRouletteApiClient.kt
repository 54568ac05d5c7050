/*
 * Retrofit interface that fetches a user's premium roulette spin result as a
 * Maybe<PocketResponse>, with the user id filling the URL path.
 */
package com.drabenex.preguntados.bonusroulette.v3.infrastructure.service

import io.reactivex.rxjava3.core.Maybe
import retrofit2.http.GET
import retrofit2.http.Path

interface PremiumRouletteApiClient {

    @GET("users/{userId}/premium-roulette/result")
    fun requestSpinResultFor(@Path("userId") userId: Long): Maybe<PocketResponse>
}
