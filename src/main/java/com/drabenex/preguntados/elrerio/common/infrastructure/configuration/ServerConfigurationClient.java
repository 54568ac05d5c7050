/*
 * Retrofit interface whose getConfiguration issues a GET to the relative path config.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.configuration;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface ServerConfigurationClient {
    @GET("config")
    Single<ConfigurationResponse> getConfiguration();
}
