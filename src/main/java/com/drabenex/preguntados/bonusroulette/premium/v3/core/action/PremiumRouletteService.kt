/*
 * Builds the premium roulette for the current user in two steps: load that user's roulette
 * configuration, then fetch the product it names and pair the two. If either lookup completes
 * empty, the whole result is empty, and an error from either lookup ends the chain.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.core.action

import com.drabenex.preguntados.bonusroulette.premium.v3.core.PremiumRoulette
import com.drabenex.preguntados.bonusroulette.premium.v3.core.PremiumRouletteConfiguration
import com.drabenex.preguntados.bonusroulette.premium.v3.core.service.ProductService
import com.drabenex.preguntados.bonusroulette.premium.v3.core.service.RouletteConfigurationService

import io.reactivex.rxjava3.core.Maybe

class PremiumRouletteService(
    private val configurationService: RouletteConfigurationService,
    private val userProvider: () -> Long,
    private val productService: ProductService
) {

    /**
     * The product is fetched by the configuration's productId.
     */
    private fun loadRoulette(configuration: PremiumRouletteConfiguration): Maybe<PremiumRoulette> =
        productService.get(configuration.productId)
            .map { createRoulette(it, configuration) }


    /**
     * userProvider runs on every call, while the chain is built rather than on subscription.
     */
    fun getConfiguration(): Maybe<PremiumRoulette> =
        configurationService.get(userProvider()).flatMap { loadRoulette(it) }
}
