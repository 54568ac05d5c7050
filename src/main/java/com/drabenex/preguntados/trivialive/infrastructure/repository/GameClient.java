package com.drabenex.preguntados.trivialive.infrastructure.repository;

import c.b.k_2;

import retrofit2.http.GET;

public interface GameClient {

    /**
     * No leading slash, so Retrofit resolves this under the base URL's path.
     */
    @GET("game")
    k_2<GameResponse> getGame();

}
