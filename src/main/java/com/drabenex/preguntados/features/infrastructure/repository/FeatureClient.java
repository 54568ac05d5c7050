/*
 * Retrofit declaration of the feature endpoint. userId fills the {user_id} path segment, and the
 * Single emits one FeaturesResponse or an error.
 */
package com.drabenex.preguntados.features.infrastructure.repository;

import com.drabenex.preguntados.features.infrastructure.representation.FeaturesResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface FeatureClient {
    @GET("users/{user_id}/features")
    Single<FeaturesResponse> getFeatures(@Path("user_id") long userId);
}
