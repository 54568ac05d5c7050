/*
 * Retrofit client that fetches one user's single-mode topics summary.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure;

import io.reactivex.Single;

import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.SummaryResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SummaryClient {

    /**
     * The userId value fills the path segment, and the Single emits one SummaryResponse or an
     * error.
     */
    @GET("users/{userId}/single-mode-topics/v1/summary")
    Single<SummaryResponse> getSummary(@Path("userId") long userId);
}
