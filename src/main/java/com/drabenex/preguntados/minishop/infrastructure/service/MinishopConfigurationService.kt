/*
 * Builds a Configuration for a key from whether the user has finished a classic game turn;
 * fromCallable reads this again on each subscription, and ConfigurationMapper attaches the key.
 */
package com.drabenex.preguntados.minishop.infrastructure.service

import com.drabenex.preguntados.core.services.user.events.GameUserEvents
import com.drabenex.preguntados.minishop.core.Configuration
import com.drabenex.preguntados.minishop.core.service.ConfigurationService
import io.reactivex.rxjava3.core.Single

class MinishopConfigurationService(private val gameEvents: GameUserEvents) : ConfigurationService {

    override fun get(configurationKey: String): Single<Configuration> {
        return Single
            .fromCallable { gameEvents.hasUserFinishedAClassicGameTurn() }
            .map(ConfigurationMapper(configurationKey))
    }
}
