/*
 * Declares the two Retrofit POST endpoints: the user id fills the {userId} path segment, and the
 * opponent goes in the request body, serialized as opponent_id.
 */
package com.drabenex.preguntados.suggestmatches.v2.infrastructure;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SuggestedMatchesApiClient {

    @POST("users/{userId}/suggested-matches/accept")
    Completable acceptMatch(@Path("userId") long userId, @Body OpponentRepresentation opponent);

    @POST("users/{userId}/suggested-matches/reject")
    Completable rejectMatch(@Path("userId") long userId, @Body OpponentRepresentation opponent);
}
