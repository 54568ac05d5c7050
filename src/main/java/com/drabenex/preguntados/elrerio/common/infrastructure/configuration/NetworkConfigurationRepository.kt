package com.drabenex.preguntados.elrerio.common.infrastructure.configuration

import com.drabenex.preguntados.elrerio.common.core.domain.configuration.Configuration
import com.drabenex.preguntados.elrerio.common.core.domain.configuration.ConfigurationRepository
import com.drabenex.preguntados.elrerio.common.core.session.SessionInfoProvider
import com.drabenex.preguntados.elrerio.common.infrastructure.clock.ServerClock
import io.reactivex.rxjava3.core.Single

internal class NetworkConfigurationRepository(
    private val configurationClient: ConfigurationClient,
    private val sessionInfoProvider: SessionInfoProvider
) : ConfigurationRepository {

    /**
     * Only the server time is kept, so attempts data is dropped here. The ServerClock is built
     * once the response is mapped, so its offset includes network delay.
     */
    override fun get(): Single<Configuration> {
        return configurationClient
            .getConfiguration(sessionInfoProvider.playerId)
            .map { Configuration(clock = it.toServerClock()) }
    }

    fun ConfigurationResponse.toServerClock() = ServerClock(serverTimeInMillis)

}
