/*
 * Retrofit declarations for the bonus roulette endpoints: reading the user's free roulette,
 * requesting a game bonus and boosting one, with the two POSTs carrying a caller-supplied request
 * id header.
 */
package com.drabenex.preguntados.bonusroulette.v3.infrastructure.repository;

import com.drabenex.preguntados.bonusroulette.common.infrastructure.representation.GameBonusResponse;
import com.drabenex.preguntados.bonusroulette.v3.infrastructure.representation.RouletteResponse;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Maybe;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BonusRouletteApiClient {

    @GET("users/{userId}/free-roulette")
    Maybe<RouletteResponse> requestBonusRoulette(@Path("userId") long userId);

    @POST("users/{userId}/free-roulette/request")
    Single<GameBonusResponse> requestGameBonus(
        @Path("userId") long userId,
        @Header("X-TC-REQUEST-ID") String requestId);

    /**
     * The categoryId argument fills the {gameId} path segment.
     */
    @POST("users/{userId}/games/{gameId}/v2/bonus/boost")
    Single<GameBonusResponse> boostGameBonus(
        @Path("userId") long userId,
        @Path("gameId") long categoryId,
        @Header("X-TC-REQUEST-ID") String requestId);

}
