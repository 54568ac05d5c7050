/*
 * Fetches a user's premium roulette configuration through RouletteClient and maps the response
 * with toRouletteConfiguration. An empty Maybe stays empty, and an exception thrown while mapping,
 * such as InvalidRewardType, becomes the Maybe's error.
 */
package com.drabenex.preguntados.bonusroulette.premium.infrastructure.service

import com.drabenex.preguntados.bonusroulette.premium.core.PremiumRouletteConfiguration
import com.drabenex.preguntados.bonusroulette.premium.core.service.RouletteConfigurationService
import com.drabenex.preguntados.bonusroulette.premium.infrastructure.service.configuration.retrofit.RouletteClient
import io.reactivex.rxjava3.core.Maybe

class RetrofitRouletteConfigurationService(private val client: RouletteClient) : RouletteConfigurationService {

    override fun get(userId: Long): Maybe<PremiumRouletteConfiguration> {
        return client.get(userId).map { it.toRouletteConfiguration() }
    }
}
