/*
 * Retrofit endpoints for a topics game on one path. POST starts a game from a
 * CreateGameRepresentation, and PUT submits an AnswersRepresentation; each answers with a
 * GameResponse as a Single. Both calls have a second form that also sends an X-REQUEST-ID header,
 * so callers can attach their own request identifier.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.client;

import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.AnswersRepresentation;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.CreateGameRepresentation;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.GameResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface GameClient {

    @POST("users/{user_id}/single-mode-topics/v4")
    Single<GameResponse> startGame(@Path("user_id") long userId, @Body CreateGameRepresentation game);

    /**
     * Same POST as above, plus an X-REQUEST-ID header carrying requestId.
     */
    @POST("users/{user_id}/single-mode-topics/v4")
    Single<GameResponse> startGame(@Path("user_id") long userId,
                               @Header("X-REQUEST-ID") String requestId,
                               @Body CreateGameRepresentation game);


    @PUT("users/{user_id}/single-mode-topics/v4")
    Single<GameResponse> sendAnswers(@Path("user_id") long userId, @Body AnswersRepresentation answers);

    /**
     * Same PUT as above, plus an X-REQUEST-ID header carrying requestId.
     */
    @PUT("users/{user_id}/single-mode-topics/v4")
    Single<GameResponse> sendAnswers(@Path("user_id") long userId,
                                 @Header("X-REQUEST-ID") String requestId,
                                 @Body AnswersRepresentation answers);

}
