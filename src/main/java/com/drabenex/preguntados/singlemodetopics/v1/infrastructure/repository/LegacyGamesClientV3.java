/*
 * Retrofit declarations for the v3 single-player endpoint: PUT sends a player's answers and POST
 * finds or creates a game, and each returns the resulting game response.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository;

import io.reactivex.Single;

import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.AnswersRepresentation;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.CreateGameRepresentation;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.GameResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface LegacyGamesClientV3 {
    /**
     * Same user-scoped URL as findGame; only the HTTP verb and body type tell the two calls apart.
     */
    @PUT("users/{user_id}/single-player/v3")
    Single<GameResponse> sendAnswer(@Path("user_id") long userId ,@Body AnswersRepresentation request);

    @POST("users/{user_id}/single-player/v3")
    Single<GameResponse> findGame(@Path("user_id") long userId ,@Body CreateGameRepresentation request);
}
