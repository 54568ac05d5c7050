/*
 * Retrofit declaration that POSTs a renewal request body for a user, reporting only success or
 * failure.
 */
package com.drabenex.preguntados.singlemodetopics.v2.infrastructure.client;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public abstract interface RenewAttemptsClient
{
  @POST("users/{userId}/single-mode-topics/v1/attempts/renew")
  public abstract Completable renew(@Path("userId") long userId, @Body RenewAttemptsRequest request);
}
