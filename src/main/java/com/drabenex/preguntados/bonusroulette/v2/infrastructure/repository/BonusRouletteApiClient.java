/*
 * Declares the Retrofit endpoints of the bonus roulette, each keyed by user and game ids in the
 * path: a GET for the roulette and two POSTs that request or boost a bonus.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.repository;

import com.drabenex.preguntados.bonusroulette.common.infrastructure.representation.GameBonusResponse;
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.representation.RouletteResponse;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Maybe;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BonusRouletteApiClient {

    @GET("users/{userId}/games/{gameId}/v2/bonus")
    Maybe<RouletteResponse> requestBonusRoulette(@Path("userId") long userId, @Path("gameId") long gameId);

    /**
     * The X-TC-REQUEST-ID header carries the id of an ApiRequest built by the caller, as
     * GameBonusApiRepositoryV2 does.
     */
    @POST("users/{userId}/games/{gameId}/v2/bonus/request")
    Single<GameBonusResponse> requestGameBonus(@Path("userId") long userId, @Path("gameId") long gameId, @Header("X-TC-REQUEST-ID") String apiRequestId);

    @POST("users/{userId}/games/{gameId}/v2/bonus/boost")
    Single<GameBonusResponse> boostGameBonus(@Path("userId") long userId, @Path("gameId") long gameId, @Header("X-TC-REQUEST-ID") String apiRequestId);
}
