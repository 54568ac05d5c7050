/*
 * Retrofit declaration of the collect endpoint: a POST with the user id in the path, with the
 * reply parsed as a BonusResponse.
 */
package com.drabenex.preguntados.roulette.infrastructure.service;

import com.drabenex.preguntados.roulette.infrastructure.response.BonusResponse;

import io.reactivex.Single;

import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RetrofitRouletteClient {

    @POST("users/{userId}/bonus-roulette/collect")
    Single<BonusResponse> collectBonus(@Path("userId") long userId);
}
