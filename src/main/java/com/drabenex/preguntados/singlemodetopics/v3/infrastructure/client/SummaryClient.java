/*
 * Declares the Retrofit GET that fetches a user's summary, with the language sent as the lang
 * query parameter, as a Single.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.client;

import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.SummaryResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SummaryClient {

    @GET("users/{userId}/single-mode-topics/v3/summary")
    Single<SummaryResponse> get(@Path("userId") long userId, @Query("lang") String language);

}
