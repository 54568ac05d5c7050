/*
 * Retrofit interface for the bonus roulette HTTP endpoints, scoped to a user and, for bonus
 * grants, to one game. Each call returns an RxJava Single, so the request runs on subscription and
 * emits one parsed response or an error.
 */
package com.drabenex.preguntados.bonusroulette.v1.infrastructure.repository;

import io.reactivex.Single;

import com.drabenex.preguntados.bonusroulette.common.b.b.BonusResponse;
import com.drabenex.preguntados.bonusroulette.v1.infrastructure.c.BonusSettingsResponse;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BonusRouletteApiClient {

    /**
     * The userId value is substituted into the {userId} URL segment; settings are per user, not
     * per game.
     */
    @GET("users/{userId}/bonus/settings")
    Single<BonusSettingsResponse> requestGameBonusSetting(@Path("userId") long userId);

    @POST("users/{userId}/games/{gameId}/bonus")
    Single<BonusResponse> requestGameBonus(@Path("userId") long userId, @Path("gameId") long gameId);

    /**
     * Shares the BonusResponse type with requestGameBonus, differing only by the trailing boost
     * path segment.
     */
    @POST("users/{userId}/games/{gameId}/bonus/boost")
    Single<BonusResponse> boostGameBonus(@Path("userId") long userId, @Path("gameId") long gameId);
}
