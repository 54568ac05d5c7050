/*
 * Retrofit request for a user's extra chance in a game: gameId and userId fill the path, and
 * category goes in the query string.
 */
package com.drabenex.preguntados.extrachance.infrastructure.service;

import io.reactivex.Maybe;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ExtraChanceClient {
    @GET("users/{user_id}/games/{game_id}/extra-chance")
    Maybe<ExtraChanceResponse> get(@Path("game_id") String gameId, @Path("user_id") long userId, @Query("category") String category);
}
