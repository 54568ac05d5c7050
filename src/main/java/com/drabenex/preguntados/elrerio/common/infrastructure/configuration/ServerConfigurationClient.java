package com.drabenex.preguntados.elrerio.common.infrastructure.configuration;

import f.b.a0;

import retrofit2.http.GET;

public interface ServerConfigurationClient {
    /**
     * A relative path, so Retrofit resolves it against the client's base URL.
     */
    @GET("config")
    a0<ConfigurationResponse> getConfiguration();
}
