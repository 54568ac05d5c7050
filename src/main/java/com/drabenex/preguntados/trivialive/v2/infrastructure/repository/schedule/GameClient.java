/*
 * Retrofit interface that returns a GameResponse as an RxJava Maybe, either from "game" or from
 * "user/{user_id}/game", and sends the X-Accept-Version header on each call.
 */
package com.drabenex.preguntados.trivialive.v2.infrastructure.repository.schedule;

import io.reactivex.Maybe;

import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.schedule.response.GameResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface GameClient {
    @GET("game") Maybe<GameResponse> getGame(@Header(value = "X-Accept-Version") String acceptVersion);

    /**
     * The userId value fills the {user_id} segment of the relative path.
     */
    @GET("user/{user_id}/game") Maybe<GameResponse> getGameForUser(@Header(value = "X-Accept-Version") String acceptVersion, @Path(value = "user_id") long userId);
}
