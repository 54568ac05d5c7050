/*
 * Declares a Retrofit HTTP GET that returns the game as an RxJava Maybe of GameResponse.
 */
package com.drabenex.preguntados.trivialive.v2.infrastructure.repository;

import io.reactivex.Maybe;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.schedule.response.GameResponse;

import retrofit2.http.GET;

public interface GameClient {
    /**
     * The path has no leading slash, so it resolves against the Retrofit base URL.
     */
    @GET("game")
    Maybe<GameResponse> getGame();
}
