/*
 * Retrofit interface with the same two v4 single-player calls as GamesClientV4: PUT sends answers
 * and POST finds a game. It declares no X-REQUEST-ID header, so requests made through it carry no
 * request id from this interface.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.repository;

import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation.AnswersRepresentation;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation.GameResponse;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation.LanguageRepresentation;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface LegacyGamesClientV4 {

    @PUT("users/{user_id}/single-player/v4")
    Single<GameResponse> sendAnswer(@Path("user_id") long userId, @Body AnswersRepresentation answersRepresentation);

    @POST("users/{user_id}/single-player/v4")
    Single<GameResponse> findGame(@Path("user_id") long userId, @Body LanguageRepresentation language);
}
