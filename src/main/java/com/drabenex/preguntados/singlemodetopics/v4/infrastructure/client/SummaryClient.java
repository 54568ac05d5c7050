/*
 * Retrofit GET for a user's topics summary, with the language sent as the lang query parameter; it
 * returns a SummaryResponse as a Single.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.client;

import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.SummaryResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SummaryClient {

    @GET("users/{userId}/single-mode-topics/v4/summary")
    Single<SummaryResponse> get(@Path("userId") long userId, @Query("lang") String lang);

}
