/*
 * Retrofit client whose getConfig issues a GET on user/config, relative to the base URL, and emits
 * the response once.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.repository;

import com.drabenex.preguntados.survival.v1.infrastructure.repository.response.GameConfigResponse;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface GameConfigClient {
    @GET("user/config")
    Single<GameConfigResponse> getConfig();
}
