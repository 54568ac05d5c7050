/*
 * Declares the same two calls on the same path as GamesClientV3: POST with a language body to
 * fetch a game and PUT to send answers. It has no X-REQUEST-ID header parameter, so requests sent
 * through it carry no request identifier.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.repository;

import com.drabenex.preguntados.singlemode.v3.infrastructure.representation.AnswersRepresentation;
import com.drabenex.preguntados.singlemode.v3.infrastructure.representation.GameResponse;
import com.drabenex.preguntados.singlemode.v3.infrastructure.representation.LanguageRepresentation;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface LegacyGamesClientV3 {

    @POST("users/{user_id}/single-player/v3")
    Single<GameResponse> findGame(
            @Path("user_id") long userId,
            @Body LanguageRepresentation languageRepresentation);

    @PUT("users/{user_id}/single-player/v3")
    Single<GameResponse> sendAnswer(
            @Path("user_id") long userId,
            @Body AnswersRepresentation answers);
}
