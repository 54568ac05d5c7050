/*
 * Retrofit interface for the single-mode topics endpoint: POST sends a CreateGameRepresentation,
 * PUT sends the answers, and both return a GameResponse. Each call has an overload that adds an
 * X-REQUEST-ID header, and the long user id is placed into the path in every case.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository;

import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.AnswersRepresentation;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.CreateGameRepresentation;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.GameResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface GamesClientV3 {
    @POST("users/{user_id}/single-mode-topics/v1")
    Single<GameResponse> findGame(@Path("user_id") long userId, @Body CreateGameRepresentation createGameRepresentation);

    /**
     * Same POST as above; the caller supplies the header value, as ApiGamesRepository does with
     * the ApiRequest id.
     */
    @POST("users/{user_id}/single-mode-topics/v1")
    Single<GameResponse> findGame(@Path("user_id") long userId, @Header("X-REQUEST-ID") String requestId, @Body CreateGameRepresentation createGameRepresentation);
    
    @PUT("users/{user_id}/single-mode-topics/v1")
    Single<GameResponse> sendAnswer(@Path("user_id") long userId, @Body AnswersRepresentation answersRepresentation);

    @PUT("users/{user_id}/single-mode-topics/v1")
    Single<GameResponse> sendAnswer(@Path("user_id") long userId, @Header("X-REQUEST-ID") String requestId, @Body AnswersRepresentation answersRepresentation);
}
