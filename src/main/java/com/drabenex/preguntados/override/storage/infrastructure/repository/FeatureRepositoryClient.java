/*
 * Retrofit endpoint that fetches the override feature names as a Maybe.
 */
package com.drabenex.preguntados.override.storage.infrastructure.repository;

import io.reactivex.Maybe;

import java.util.List;

import retrofit2.http.GET;

public interface FeatureRepositoryClient {

   @GET("override/preferences")
   Maybe<List<String>> get();
}
