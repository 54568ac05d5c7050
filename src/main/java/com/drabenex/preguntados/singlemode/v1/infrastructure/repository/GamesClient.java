/*
 * Retrofit endpoints for one user's single-player game; each call yields exactly one GameResponse
 * as an RxJava Single.
 */
package com.drabenex.preguntados.singlemode.v1.infrastructure.repository;

import io.reactivex.Single;

import com.drabenex.preguntados.singlemode.v1.infrastructure.representation.AnswersRepresentation;
import com.drabenex.preguntados.singlemode.v1.infrastructure.representation.GameResponse;
import com.drabenex.preguntados.singlemode.v1.infrastructure.representation.LanguageRepresentation;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface GamesClient {

    /**
     * PUT to the same path as findGame. Only the HTTP verb tells the two calls apart.
     */
    @PUT("users/{user_id}/single-player")
    Single<GameResponse> sendAnswer(@Path("user_id") long userId, @Body AnswersRepresentation answersRepresentation);

    /**
     * POST sends the player's language in the body.
     */
    @POST("users/{user_id}/single-player")
    Single<GameResponse> findGame(@Path("user_id") long userId, @Body LanguageRepresentation locale);

}
