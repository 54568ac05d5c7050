/*
 * Retrofit POST that renews a user's attempts from a RenewAttemptsRequest body; the Completable
 * reports only success or failure.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.client;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RenewAttemptsClient {

    @POST("users/{userId}/single-mode-topics/v4/attempts/renew")
    Completable renew(@Path("userId") long userId, @Body RenewAttemptsRequest request);

}
