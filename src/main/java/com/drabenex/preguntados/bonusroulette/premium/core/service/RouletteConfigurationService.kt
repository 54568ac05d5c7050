/*
 * Fetches a user's premium roulette configuration; PremiumRouletteService queries it before
 * looking up the product.
 */
package com.drabenex.preguntados.bonusroulette.premium.core.service

import com.drabenex.preguntados.bonusroulette.premium.core.PremiumRouletteConfiguration
import io.reactivex.rxjava3.core.Maybe

interface RouletteConfigurationService {
    fun get(userId: Long): Maybe<PremiumRouletteConfiguration>
}
