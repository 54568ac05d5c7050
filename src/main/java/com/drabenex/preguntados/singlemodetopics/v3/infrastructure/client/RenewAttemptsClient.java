/*
 * Declares the Retrofit POST that renews a user's attempts, sending the request as the body and
 * reporting only completion or error.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.client;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RenewAttemptsClient {

    @POST("users/{userId}/single-mode-topics/v3/attempts/renew")
    Completable renew(@Path("userId") long userId, @Body RenewAttemptsRequest request);

}
