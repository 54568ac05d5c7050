package com.drabenex.preguntados.elrerio.common.infrastructure.configuration

import com.drabenex.preguntados.elrerio.common.core.domain.configuration.AttemptsConfiguration
import com.drabenex.preguntados.elrerio.common.core.domain.configuration.Configuration
import com.drabenex.preguntados.elrerio.common.core.domain.configuration.ConfigurationRepository
import com.drabenex.preguntados.elrerio.common.core.domain.configuration.RenewalPrice
import com.drabenex.preguntados.elrerio.common.core.session.SessionInfoProvider
import com.drabenex.preguntados.elrerio.common.infrastructure.clock.ServerClock
import com.drabenex.preguntados.elrerio.lobby.core.domain.Currency
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime

internal class NetworkConfigurationRepository(
    private val configurationClient: ConfigurationClient,
    private val sessionInfoProvider: SessionInfoProvider
) : ConfigurationRepository {

    /**
     * The server time and, when the response holds them, the attempts are kept. The ServerClock is
     * built once the response is mapped, so its offset includes network delay.
     */
    override fun get(): Single<Configuration> {
        return configurationClient
            .getConfiguration(sessionInfoProvider.playerId)
            .map { Configuration(clock = it.toServerClock(), attempts = it.toAttemptsConfiguration()) }
    }

    fun ConfigurationResponse.toServerClock() = ServerClock(serverTimeInMillis)

    /**
     * Null when the response has no attempts (Gson leaves the field null) or names a currency the lobby doesn't know.
     */
    private fun ConfigurationResponse.toAttemptsConfiguration(): AttemptsConfiguration? {
        val response = attempts as AttemptsResponse? ?: return null
        val currency = Currency.values().firstOrNull { it.name == response.renewalPrice.currency.uppercase() }
            ?: return null
        return AttemptsConfiguration(
            available = response.available,
            total = response.total,
            resetTime = response.resetTimeInMillis?.let { DateTime(it) },
            renewalPrice = RenewalPrice(currency, response.renewalPrice.amount)
        )
    }

}
