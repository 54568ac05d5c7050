/*
 * Retrofit GET for a user's topics-mode attempts, with the id filling {userId} and the language
 * sent as the lang query parameter.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.client;

import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.PlayerAttemptsResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PlayerAttemptsClient {

    @GET("users/{userId}/single-mode-topics/v4/attempts")
    Single<PlayerAttemptsResponse> get(@Path("userId") long userId, @Query("lang") String lang);

}
