/*
 * Declares the Retrofit endpoints for single-player games. findGame POSTs a language to start a
 * game, and sendAnswer PUTs answers; both return the parsed GameResponse as a Single.
 */
package com.drabenex.preguntados.singlemode.infrastructure.repository;

import io.reactivex.Single;

import com.drabenex.preguntados.singlemode.infrastructure.representation.AnswersRepresentation;
import com.drabenex.preguntados.singlemode.infrastructure.representation.GameResponse;
import com.drabenex.preguntados.singlemode.infrastructure.representation.LanguageRepresentation;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface GamesClient {

    @POST("users/{user_id}/single-player")
    Single<GameResponse> findGame(@Path("user_id") long userId, @Body LanguageRepresentation language);

    /**
     * Uses the same path as findGame; only the HTTP method and the body type tell the two requests
     * apart.
     */
    @PUT("users/{user_id}/single-player")
    Single<GameResponse> sendAnswer(@Path("user_id") long userId, @Body AnswersRepresentation answer);
}
