package com.drabenex.preguntados.features.infrastructure.repository;

import com.drabenex.preguntados.features.infrastructure.representation.FeaturesResponse;

import k.a.c0;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface FeatureClient {
    /**
     * The user id fills the {user_id} segment, so features are fetched for one user at a time.
     */
    @GET("users/{user_id}/features")
    c0<FeaturesResponse> getFeatures(@Path("user_id") long userId);
}
