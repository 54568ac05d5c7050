/*
 * Retrofit declaration of the economy request: a GET to users/{userId}/economy, with the id placed
 * in the path and the body read as EconomyResponse.
 */
package com.drabenex.preguntados.economy.infrastructure.factory;

import com.drabenex.preguntados.economy.infrastructure.service.EconomyResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface RetrofitEconomyEndpoints {

    @GET("users/{userId}/economy")
    Single<EconomyResponse> getEconomy(@Path("userId") long userId);
}
