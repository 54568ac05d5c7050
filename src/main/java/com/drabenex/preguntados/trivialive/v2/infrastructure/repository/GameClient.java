package com.drabenex.preguntados.trivialive.v2.infrastructure.repository;

import c.b.k_2;

import retrofit2.http.GET;

public interface GameClient {
    /**
     * Relative path, resolved against the Retrofit instance's base URL.
     */
    @GET("game")
    k_2<Game> getGame();
}
