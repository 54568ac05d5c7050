/*
 * Loads configuration from the server. get calls the Retrofit client's config endpoint and hands
 * ConfigurationResponseMapper to e on the returned Single, which yields a domain Configuration
 * holding the server time.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.configuration;

import com.drabenex.preguntados.elrerio.common.core.domain.configuration.Configuration;
import com.drabenex.preguntados.elrerio.common.core.domain.configuration.ServerConfigurationRepository;

import io.reactivex.Single;

public final class NetworkServerConfigurationRepository implements ServerConfigurationRepository {

    private final ServerConfigurationClient serverConfigurationClient;

    public NetworkServerConfigurationRepository(ServerConfigurationClient serverConfigurationClient) {
        this.serverConfigurationClient = serverConfigurationClient;
    }

    @Override
    public Single<Configuration> get() {
        // There is no caching: each get() builds a new chain from a new client call.
        Single<Configuration> configuration = serverConfigurationClient
                .getConfiguration()
                .e(ConfigurationResponseMapper.INSTANCE);
        return configuration;
    }
}
