/*
 * Retrofit declaration that fetches a user's attempts with a GET on a user-scoped path, returned
 * as a Single response.
 */
package com.drabenex.preguntados.singlemodetopics.v2.infrastructure.client;

import com.drabenex.preguntados.singlemodetopics.v2.infrastructure.representation.PlayerAttemptsResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public abstract interface PlayerAttemptsClient
{
  @GET("users/{userId}/single-mode-topics/v1/attempts")
  public abstract Single<PlayerAttemptsResponse> get(@Path("userId") long userId);
}
