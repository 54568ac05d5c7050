/*
 * Retrofit interface for a user's v4 single-player endpoint: POST finds a game for a language and
 * PUT sends answers, both returning a GameResponse. Each call carries an X-REQUEST-ID header,
 * which ApiGamesRepository fills from its ApiRequest.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.repository;

import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation.AnswersRepresentation;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation.GameResponse;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation.LanguageRepresentation;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface GamesClientV4 {

    @PUT("users/{user_id}/single-player/v4")
    Single<GameResponse> sendAnswer(@Path("user_id") long userId, @Header("X-REQUEST-ID") String requestId, @Body AnswersRepresentation answersRepresentation);

    @POST("users/{user_id}/single-player/v4")
    Single<GameResponse> findGame(@Path("user_id") long userId, @Header("X-REQUEST-ID") String requestId, @Body LanguageRepresentation language);
}
