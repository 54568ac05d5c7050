/*
 * Retrofit declaration of the v2 bonus endpoints for one user's game: read the current roulette,
 * request a bonus, and boost a bonus. Each path fills userId and gameId from the method arguments.
 * Both POST calls also send the installID argument as the X-REQUEST-ID header.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.repository;

import com.drabenex.preguntados.bonusroulette.common.infrastructure.representation.GameBonusResponse;
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.representation.RouletteResponse;

import io.reactivex.Single;
import io.reactivex.Maybe;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BonusRouletteApiClientV2 {

    @POST("users/{userId}/games/{gameId}/v2/bonus/boost")
    Single<GameBonusResponse> boostGameBonus(@Path("userId") long userId, @Path("gameId") long gameId,
                                         @Header("X-REQUEST-ID") String installID);

    /**
     * Returns Maybe rather than Single, so this read may complete without a value, and subscribers
     * must handle that empty completion as well as success and error.
     */
    @GET("users/{userId}/games/{gameId}/v2/bonus")
    Maybe<RouletteResponse> requestBonusRoulette(@Path("userId") long userId, @Path("gameId") long gameId);

    @POST("users/{userId}/games/{gameId}/v2/bonus/request")
    Single<GameBonusResponse> requestGameBonus(@Path("userId") long userId, @Path("gameId") long gameId,
                                           @Header("X-REQUEST-ID") String installID);
}
