/*
 * A Retrofit interface for single-player games. Each call puts the user id into the path and
 * returns the server's GameResponse as an RxJava Single.
 */
package com.drabenex.preguntados.singlemode.v2.infrastructure.repository;

import io.reactivex.Single;

import com.drabenex.preguntados.singlemode.v2.infrastructure.representation.AnswersRepresentation;
import com.drabenex.preguntados.singlemode.v2.infrastructure.representation.GameResponse;
import com.drabenex.preguntados.singlemode.v2.infrastructure.representation.LanguageRepresentation;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface GamesClient {

    /**
     * POST sends the language as the request body to get a game.
     */
    @POST("users/{user_id}/single-player")
    Single<GameResponse> findGame(@Path("user_id")long userId, @Body LanguageRepresentation language);

    /**
     * PUT sends the answers to the same path.
     */
    @PUT("users/{user_id}/single-player")
    Single<GameResponse> sendAnswer(@Path("user_id")long userId, @Body AnswersRepresentation answers);
}
