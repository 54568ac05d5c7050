/*
 * Retrofit interface that fetches a user's asset configuration for the ANDROID platform, with
 * userId filling the path, delivered as a Single.
 */
package com.drabenex.preguntados.assets.dynamic.client;

import com.drabenex.preguntados.datasource.dto.assets.AssetsConfigurationDto;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DynamicAssetsClient {

    @GET("users/{userId}/assets/ANDROID")
    Single<AssetsConfigurationDto> getAssetsRepositories(@Path("userId") long userId);

}
