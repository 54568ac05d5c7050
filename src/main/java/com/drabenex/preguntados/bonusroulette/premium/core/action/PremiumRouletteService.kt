/*
 * Builds the current user's PremiumRoulette in two chained lookups: the configuration for the
 * user's id, then the product named by its productId, paired with its pockets. If either lookup
 * completes empty, the result is empty.
 */
package com.drabenex.preguntados.bonusroulette.premium.core.action

import com.drabenex.preguntados.bonusroulette.premium.core.PremiumRoulette
import com.drabenex.preguntados.bonusroulette.premium.core.PremiumRouletteConfiguration
import com.drabenex.preguntados.bonusroulette.premium.core.Product
import com.drabenex.preguntados.bonusroulette.premium.core.service.ProductService
import com.drabenex.preguntados.bonusroulette.premium.core.service.RouletteConfigurationService
import io.reactivex.rxjava3.core.Maybe

class PremiumRouletteService(
    private val configurationService: RouletteConfigurationService,
    private val userProvider: () -> Long,
    private val productService: ProductService
) {

    fun loadRoulette(configuration: PremiumRouletteConfiguration): Maybe<PremiumRoulette> = productService
        .get(configuration.productId)
        .map { createRoulette(it, configuration) }

    /**
     * userProvider is read once, when this method builds the chain, not when it is subscribed.
     */
    fun getConfiguration(): Maybe<PremiumRoulette> = configurationService
        .get(userProvider())
        .flatMap(::loadRoulette)
}

fun createRoulette(
    product: Product,
    configuration: PremiumRouletteConfiguration
) = PremiumRoulette(product, configuration.pockets)
