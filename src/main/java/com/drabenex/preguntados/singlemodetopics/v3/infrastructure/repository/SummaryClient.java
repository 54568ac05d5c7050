/*
 * Retrofit interface that fetches one user's single-mode-topics summary with a GET and emits it
 * once as a Single.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.repository;

import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.SummaryResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SummaryClient {

    @GET("users/{userId}/single-mode-topics/v1/summary")
    Single<SummaryResponse> get(@Path("userId") long userId);
}
