/*
 * Pairs a fetched product with a configuration's pockets to form a PremiumRoulette.
 */
@file:JvmName("PremiumRouletteServiceKt")

package com.drabenex.preguntados.bonusroulette.premium.v3.core.action

import com.drabenex.preguntados.bonusroulette.premium.v3.core.PremiumRoulette
import com.drabenex.preguntados.bonusroulette.premium.v3.core.PremiumRouletteConfiguration
import com.drabenex.preguntados.bonusroulette.premium.v3.core.Product

/**
 * Only the pockets are taken from the configuration; the product is used as given.
 */
fun createRoulette(product: Product, configuration: PremiumRouletteConfiguration) =
    PremiumRoulette(product, configuration.pockets)
