/*
 * Retrofit interface that posts a renew-attempts request for one user; the Completable carries
 * only success or failure, with no body.
 */
package com.drabenex.preguntados.singlemodetopics.v2.infrastructure.client;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RenewAttempsClient {

    @POST("users/{userId}/single-mode-topics/v1/attempts/renew")
    Completable renew(@Path("userId") long userId, @Body RenewAttemptsRequest renewAttemptsRequest);
}
