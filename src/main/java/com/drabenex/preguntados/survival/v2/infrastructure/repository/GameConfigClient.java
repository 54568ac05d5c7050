/*
 * Retrofit interface: getConfig sends a GET to the relative path user/config and emits one parsed
 * GameConfigResponse.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.repository;

import com.drabenex.preguntados.survival.v2.infrastructure.repository.response.GameConfigResponse;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface GameConfigClient {

    @GET("user/config")
    Single<GameConfigResponse> getConfig();
}
