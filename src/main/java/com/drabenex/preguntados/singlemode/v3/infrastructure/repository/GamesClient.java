/*
 * Declares the HTTP calls for single-player games: a POST with a language requests a game, and a
 * PUT sends answers, each emitting one GameResponse or an error.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.repository;

import io.reactivex.Single;

import com.drabenex.preguntados.singlemode.v3.infrastructure.representation.AnswersRepresentation;
import com.drabenex.preguntados.singlemode.v3.infrastructure.representation.GameResponse;
import com.drabenex.preguntados.singlemode.v3.infrastructure.representation.LanguageRepresentation;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface GamesClient {
    /**
     * userId fills the {user_id} path segment, and the language object becomes the request body.
     */
    @POST("users/{user_id}/single-player/v2")
    Single<GameResponse> findGame(@Path("user_id") long userId, @Body LanguageRepresentation languageRepresentation);

    /**
     * Uses the same path as findGame, so only the HTTP method separates sending answers from
     * requesting a game.
     */
    @PUT("users/{user_id}/single-player/v2")
    Single<GameResponse> sendAnswer(@Path("user_id") long userId, @Body AnswersRepresentation answersRepresentation);
}
