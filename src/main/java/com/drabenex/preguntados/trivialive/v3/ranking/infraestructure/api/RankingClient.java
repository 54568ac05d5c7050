/*
 * Retrofit endpoint: userId fills the path segment, apiVersion is sent as the X-Accept-Version
 * header, and the parsed body arrives through a Maybe.
 */
package com.drabenex.preguntados.trivialive.v3.ranking.infraestructure.api;

import io.reactivex.Maybe;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface RankingClient {
    @GET("user/{userId}/ranking")
    Maybe<RankingResponse> getRanking(@Header("X-Accept-Version") String apiVersion, @Path("userId") long userId);
}
