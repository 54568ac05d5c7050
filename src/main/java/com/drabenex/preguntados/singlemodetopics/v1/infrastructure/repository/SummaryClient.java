package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository;

import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.SummaryResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Retrofit client for the per-user single-mode-topics summary.
 */
public interface SummaryClient {

    @GET("users/{userId}/single-mode-topics/v1/summary")
    Single<SummaryResponse> get(@Path("userId") long userId);
}
