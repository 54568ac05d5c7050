package com.drabenex.preguntados.override.storage.infrastructure.repository;

import f.b.k;

import java.util.List;

import retrofit2.http.GET;

/**
 * Returns the override feature names as plain strings from override/preferences.
 */
public interface FeatureRepositoryClient {

   @GET("override/preferences")
   k<List<String>> get();
}
