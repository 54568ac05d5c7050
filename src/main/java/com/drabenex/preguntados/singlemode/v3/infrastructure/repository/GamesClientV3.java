/*
 * Retrofit interface for the single-player v3 endpoint. Both calls use
 * users/{user_id}/single-player/v3 and return a GameResponse. POST with a language body fetches a
 * game. PUT with the answers body submits answers. Each call sends an X-REQUEST-ID header, which
 * ApiGamesRepository fills from its ApiRequest id.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.repository;

import com.drabenex.preguntados.singlemode.v3.infrastructure.representation.AnswersRepresentation;
import com.drabenex.preguntados.singlemode.v3.infrastructure.representation.GameResponse;
import com.drabenex.preguntados.singlemode.v3.infrastructure.representation.LanguageRepresentation;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface GamesClientV3 {

    @POST("users/{user_id}/single-player/v3")
    Single<GameResponse> findGame(
            @Path("user_id") long userId,
            @Header("X-REQUEST-ID") String requestId,
            @Body LanguageRepresentation languageRepresentation);

    @PUT("users/{user_id}/single-player/v3")
    Single<GameResponse> sendAnswer(
            @Path("user_id") long userId,
            @Header("X-REQUEST-ID") String requestId,
            @Body AnswersRepresentation answers);
}
