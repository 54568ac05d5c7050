package com.drabenex.preguntados.bonusroulette.premium.v3.core.action

import com.drabenex.preguntados.bonusroulette.premium.v3.core.PremiumRoulette
import com.drabenex.preguntados.bonusroulette.premium.v3.core.PremiumRouletteConfiguration
import com.drabenex.preguntados.bonusroulette.premium.v3.core.service.ProductService
import com.drabenex.preguntados.bonusroulette.premium.v3.core.service.RouletteConfigurationService

import ht.l_2

/**
 * userProvider is called on each getConfiguration, so the user id is read per request, not at
 * construction.
 */
class PremiumRouletteService(
    private val configurationService: RouletteConfigurationService,
    private val userProvider: () -> Long,
    private val productService: ProductService
) {

    /**
     * The product is fetched by the configuration's productId and paired with that same
     * configuration's pockets.
     */
    private fun loadRoulette(configuration: PremiumRouletteConfiguration): l_2<PremiumRoulette> =
        productService.get(configuration.productId)
            .z { createRoulette(it, configuration) }


    fun getConfiguration(): l_2<PremiumRoulette> =
        configurationService.get(userProvider()).q { loadRoulette(it) }
}
