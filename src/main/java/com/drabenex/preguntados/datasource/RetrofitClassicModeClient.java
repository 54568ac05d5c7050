package com.drabenex.preguntados.datasource;

import com.drabenex.preguntados.datasource.dto.AnswerListDTO;
import com.drabenex.preguntados.datasource.dto.GameActionDTO;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.GameRequestDTO;
import com.drabenex.preguntados.datasource.dto.RoomDTO;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Endpoints for classic games; every path is scoped by a user id segment.
 */
public interface RetrofitClassicModeClient {

    @GET("users/{userId}/games/{gameId}")
    Single<GameDTO> getGame(@Path("userId") long gameUserId, @Path("gameId") long gameId);

    @POST("users/{userId}/games")
    Single<GameDTO> newGame(@Path("userId") long matchUserId, @Body GameRequestDTO gameRequestDTO);

    /**
     * Posts one action for the user's game; the response is read back as a full GameDTO.
     */
    @POST("users/{userId}/games/{gameId}/actions")
    Single<GameDTO> gameAction(@Path("userId") long userId, @Path("gameId") long gameId, @Body GameActionDTO actionDTO);

    /**
     * Sends the answers of the user's turn; the response is the updated game.
     */
    @POST("users/{userId}/games/{gameId}/v2/answers")
    Single<GameDTO> sendAnswer(@Path("userId") long userId, @Path("gameId") long gameId, @Body AnswerListDTO answers);

    /**
     * Spins the wheel with no request body; the result is again a GameDTO.
     */
    @POST("users/{userId}/games/{gameId}/wheel")
    Single<GameDTO> spinWheel(@Path("userId") long userId, @Path("gameId") long gameId);

    /**
     * Joins (or opens) a random group duel's waiting room; this build's own path.
     */
    @POST("users/{userId}/duel-rooms")
    Single<RoomDTO> getRandomGroupDuelRoom(@Path("userId") long userId, @Body GameRequestDTO gameRequestDTO);

    /**
     * Polls the waiting room; its game is set once the room is full; this build's own path.
     */
    @GET("users/{userId}/duel-rooms/{roomId}")
    Single<RoomDTO> getRandomGroupDuelGame(@Path("userId") long userId, @Path("roomId") long roomId);
}
