/*
 * Declares the Retrofit HTTP endpoints for the bonus roulette. Each call puts the user id into the
 * URL, and also the game id where the path has one. Each returns an RxJava Single that emits one
 * parsed response or an error.
 */
package com.drabenex.preguntados.bonusroulette.infraestructure.repository;

import io.reactivex.Single;

import com.drabenex.preguntados.bonusroulette.infraestructure.response.roulette.BonusRouletteResponse;
import com.drabenex.preguntados.bonusroulette.infraestructure.response.BonusRouletteSettingResponse;
import com.drabenex.preguntados.bonusroulette.infraestructure.response.GameBonusResponse;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BonusRouletteApiClient {

    @GET("users/{userId}/games/{gameId}/v2/bonus")
    Single<BonusRouletteResponse> requestBonusRoulette(@Path("userId") long userId, @Path("gameId") long gameId);

    @POST("users/{userId}/games/{gameId}/bonus")
    Single<GameBonusResponse> requestGameBonus(@Path("userId") long userId, @Path("gameId") long gameId);

    @GET("users/{userId}/bonus/settings")
    Single<BonusRouletteSettingResponse> requestGameBonusSetting(@Path("userId") long userId);

    /**
     * Boosting posts to the boost resource under the game bonus path and returns the same response
     * type as requestGameBonus.
     */
    @POST("users/{userId}/games/{gameId}/bonus/boost")
    Single<GameBonusResponse> boostGameBonus(@Path("userId") long userId, @Path("gameId") long gameId);

}
