/*
 * Declares a Retrofit POST to users/{userId}/games/{gameId}/nudge that places both ids in the path
 * and sends no body.
 */
package com.drabenex.preguntados.dashboard.infrastructure;

import io.reactivex.Completable;

import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RetrofitNudgeClient {
    @POST("users/{userId}/games/{gameId}/nudge")
    Completable sendNudge(@Path("userId") long userId, @Path("gameId") long gameId);
}
