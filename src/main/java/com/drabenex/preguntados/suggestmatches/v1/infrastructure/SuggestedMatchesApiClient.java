/*
 * Retrofit declaration of a GET call that fetches one user's suggested matches as an RxJava
 * Single; userId fills the {userId} path segment.
 */
package com.drabenex.preguntados.suggestmatches.v1.infrastructure;

import io.reactivex.Single;

import com.drabenex.preguntados.suggestmatches.v1.domain.SuggestedMatchesResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SuggestedMatchesApiClient {

    @GET("users/{userId}/suggested-matches-v1")
    Single<SuggestedMatchesResponse> getSuggestedMatches(@Path("userId") long userId);
}
