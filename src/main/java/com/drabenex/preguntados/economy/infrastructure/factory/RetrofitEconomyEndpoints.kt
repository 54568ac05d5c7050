/*
 * Declares the Retrofit GET users/{userId}/economy, which puts the user id into the path and
 * yields an EconomyResponse.
 */
package com.drabenex.preguntados.economy.infrastructure.factory

import com.drabenex.preguntados.economy.infrastructure.service.EconomyResponse
import ht.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface RetrofitEconomyEndpoints {

    @GET("users/{userId}/economy")
    fun getEconomy(@Path("userId") userId: Long): Single<EconomyResponse>

}
