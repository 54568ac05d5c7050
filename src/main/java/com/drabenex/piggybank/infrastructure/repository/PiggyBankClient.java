/*
 * Declares the Retrofit GET call that fetches one user's piggy bank, with the user id filling the
 * path segment.
 */
package com.drabenex.piggybank.infrastructure.repository;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PiggyBankClient {

    @GET("users/{user_id}/piggy-bank")
    Single<PiggyBankResponse> getInfo(@Path("user_id") long userId);
}
