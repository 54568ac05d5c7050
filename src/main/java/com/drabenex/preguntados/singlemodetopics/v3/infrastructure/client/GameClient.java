/*
 * Declares the Retrofit HTTP calls that start a single-mode topics game and submit its answers for
 * a user, each returning the server's GameResponse as a Single. Starting is a POST to the
 * create-game path, and answers go by PUT to the mode's base path. Each call has two overloads:
 * one plain, and one that also sends a caller-chosen request id in the X-REQUEST-ID header.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.client;

import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.AnswersRepresentation;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.CreateGameRepresentation;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.GameResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface GameClient {

    @POST("users/{user_id}/single-mode-topics/v3/attempts/create-game")
    Single<GameResponse> startGame(@Path("user_id") long userId,
                               @Body CreateGameRepresentation body);

    /**
     * Same endpoint and body as the overload above, with the request id added as a header so the
     * server can tell repeated sends of one request apart.
     */
    @POST("users/{user_id}/single-mode-topics/v3/attempts/create-game")
    Single<GameResponse> startGame(@Path("user_id") long userId,
                               @Header("X-REQUEST-ID") String requestId,
                               @Body CreateGameRepresentation body);

    @PUT("users/{user_id}/single-mode-topics/v3")
    Single<GameResponse> sendAnswers(@Path("user_id") long userId,
                                 @Body AnswersRepresentation body);

    /**
     * Same answers upload as above, plus the X-REQUEST-ID header carrying the caller's request id.
     */
    @PUT("users/{user_id}/single-mode-topics/v3")
    Single<GameResponse> sendAnswers(@Path("user_id") long userId,
                                 @Header("X-REQUEST-ID") String requestId,
                                 @Body AnswersRepresentation body);

}
