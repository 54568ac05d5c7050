/*
 * Fetches a player's roulette configuration through the HTTP client and converts it to the core
 * type. An empty client result stays empty, and a rejected reward type becomes an error on the
 * Maybe.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.infrastructure.service

import com.drabenex.preguntados.bonusroulette.premium.v3.core.service.RouletteConfigurationService
import com.drabenex.preguntados.bonusroulette.premium.v3.infrastructure.service.configuration.retrofit.RouletteClient

class RetrofitRouletteConfigurationService(private val client: RouletteClient) : RouletteConfigurationService {

    override fun get(playerId: Long) =
            client.get(playerId)
                    .map { response -> createConfiguration(response) }
}
