/*
 * Retrofit declaration of GET user/{user_id}/game that puts the user id into the path, sends
 * X-Accept-Version as a header, and returns a Maybe.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.repository.schedule;

import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.schedule.response.GameResponse;

import io.reactivex.Maybe;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface GameClient {
    @GET("user/{user_id}/game")
    Maybe<GameResponse> getGameForUser(@Header("X-Accept-Version") String acceptVersion, @Path("user_id") long userId);
}
