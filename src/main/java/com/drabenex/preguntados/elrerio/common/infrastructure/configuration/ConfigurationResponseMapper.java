/*
 * RxJava Function that converts the client's ConfigurationResponse into the domain Configuration,
 * keeping only the server time in milliseconds. It is stateless, so its single INSTANCE is shared.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.configuration;

import com.drabenex.preguntados.elrerio.common.core.domain.configuration.Configuration;

import io.reactivex.functions.Function;

final class ConfigurationResponseMapper implements Function<ConfigurationResponse, Configuration> {
    public static final ConfigurationResponseMapper INSTANCE = new ConfigurationResponseMapper();

    ConfigurationResponseMapper() {
    }

    @Override
    public final Configuration apply(ConfigurationResponse it) {
        return new Configuration(it.getServerTimeInMillis());
    }
}
