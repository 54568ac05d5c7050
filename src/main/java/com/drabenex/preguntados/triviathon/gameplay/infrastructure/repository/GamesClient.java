/*
 * Declares the Retrofit calls for single-mode games: a POST that creates a game for a language and
 * a PUT that submits answers, both replying with a GameResponse. Each puts the numeric user id in
 * the path and the request id in the X-REQUEST-ID header.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository;

import com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation.AnswersRepresentation;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation.GameResponse;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation.LanguageRepresentation;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface GamesClient {
    @POST(value = "users/{user_id}/single-mode/v5/game/create")
    Single<GameResponse> findGame(@Path(value = "user_id") long userId, @Header(value = "X-REQUEST-ID") String requestId, @Body LanguageRepresentation languageRepresentation);

    @PUT(value = "users/{user_id}/single-mode/v5/game/answer")
    Single<GameResponse> sendAnswer(@Path(value = "user_id") long userId, @Header(value = "X-REQUEST-ID") String requestId, @Body AnswersRepresentation answersRepresentation);
}
