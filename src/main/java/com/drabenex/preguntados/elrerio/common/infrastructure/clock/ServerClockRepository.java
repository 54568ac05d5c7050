/*
 * Derives a Clock from the server configuration. find takes the Single from the configuration
 * repository and passes ConfigurationToServerClockMapper to its e method.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.clock;

import com.drabenex.preguntados.elrerio.common.core.domain.clock.Clock;
import com.drabenex.preguntados.elrerio.common.core.domain.clock.ClockRepository;
import com.drabenex.preguntados.elrerio.common.core.domain.configuration.ServerConfigurationRepository;

import io.reactivex.Single;

public final class ServerClockRepository implements ClockRepository {

    private final ServerConfigurationRepository configurationRepository;

    public ServerClockRepository(ServerConfigurationRepository configurationRepository) {
        this.configurationRepository = configurationRepository;
    }

    @Override
    public Single<Clock> find() {
        // Nothing is cached here: each find call starts again from a fresh get().
        Single<Clock> clock = configurationRepository
                .get()
                .e(ConfigurationToServerClockMapper.INSTANCE);
        return clock;
    }
}
