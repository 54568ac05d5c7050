/*
 * Declares the Retrofit endpoints for the classic game. Calls return RxJava types, so nothing is
 * sent until a subscriber subscribes.
 */
package com.drabenex.preguntados.classic.single.infrastructure;

import com.drabenex.preguntados.classic.single.infrastructure.dto.MultipleRateRequest;
import com.drabenex.preguntados.datasource.dto.AnswerListDTO;
import com.drabenex.preguntados.datasource.dto.GameDTO;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiClassicGameService {

    /**
     * Posts all question ratings in one body. The Completable carries only success or failure,
     * with no response payload.
     */
    @POST("users/{userId}/games/{gameId}/v3/question-rating")
    Completable rateQuestion(@Path("userId") long userId, @Path("gameId") long gameId, @Body MultipleRateRequest multipleRateRequest);


    /**
     * Sends the answers for a turn and emits the updated game as returned by the server.
     */
    @POST("users/{userId}/games/{gameId}/v2/answers")
    Single<GameDTO> sendAnswer(@Path("userId") long userId,
                               @Path("gameId") long gameId,
                               @Body AnswerListDTO answerDTO);

}
