/*
 * Retrofit interface for single-mode-topics games under one user path: POST takes a
 * CreateGameRepresentation and PUT takes an AnswersRepresentation, and both emit the resulting
 * GameResponse as a Single. Each call comes in two overloads that differ only by an optional
 * request-id header.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.repository;

import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.AnswersRepresentation;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.CreateGameRepresentation;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.GameResponse;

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
     * Same POST as the overload above, plus the caller's id sent in the X-REQUEST-ID header.
     */
    @POST("users/{user_id}/single-mode-topics/v1")
    Single<GameResponse> findGame(@Path("user_id") long userId, @Header("X-REQUEST-ID") String requestId, @Body CreateGameRepresentation createGameRepresentation);

    @PUT("users/{user_id}/single-mode-topics/v1")
    Single<GameResponse> sendAnswer(@Path("user_id") long userId, @Body AnswersRepresentation answersRepresentation);

    /**
     * Same PUT as the overload above, plus the caller's id sent in the X-REQUEST-ID header.
     */
    @PUT("users/{user_id}/single-mode-topics/v1")
    Single<GameResponse> sendAnswer(@Path("user_id") long userId, @Header("X-REQUEST-ID") String requestId, @Body AnswersRepresentation answersRepresentation);
}
