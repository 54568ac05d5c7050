/*
 * Declares the Retrofit GET that fetches a user's attempts, with the language sent as the lang
 * query parameter, as a Single of the response.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.client;

import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.PlayerAttemptsResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PlayerAttemptsClient {

    @GET("users/{userId}/single-mode-topics/v3/attempts")
    Single<PlayerAttemptsResponse> get(@Path("userId") long userId, @Query("lang") String language);

}
