/*
 * Retrofit interface for the piggy bank endpoint; getInfo fetches one user's state, with userId
 * placed into the path.
 */
package com.drabenex.piggybank.v1.infrastructure.repository;

import com.drabenex.piggybank.infrastructure.repository.PiggyBankResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PiggyBankClient {
    @GET("users/{user_id}/piggy-bank")
    Single<PiggyBankResponse> getInfo(@Path("user_id") long userId);
}
