package com.drabenex.preguntados.assets.dynamic.client;

import com.drabenex.preguntados.datasource.dto.assets.AssetsConfigurationDto;

import f.b.a0;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DynamicAssetsClient {

    /**
     * Fetches one user's asset configuration. "ANDROID" is a fixed path segment.
     */
    @GET("users/{userId}/assets/ANDROID")
    a0<AssetsConfigurationDto> getAssetsRepositories(@Path("userId") long userId);

}
