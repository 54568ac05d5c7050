/*
 * Retrofit client that fetches the current live game with a GET request to the relative path
 * "game".
 */
package com.drabenex.preguntados.trivialive.infrastructure.repository;

import io.reactivex.Maybe;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.schedule.response.GameResponse;

import retrofit2.http.GET;

public interface GameClient {

    @GET("game")
    Maybe<GameResponse> getGame();

}
