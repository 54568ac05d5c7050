/*
 * Contract for loading a user's premium roulette configuration; PremiumRouletteService calls it
 * first, with the user id.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.core.service

import com.drabenex.preguntados.bonusroulette.premium.v3.core.PremiumRouletteConfiguration

import io.reactivex.rxjava3.core.Maybe

interface RouletteConfigurationService {
    fun get(userId: Long): Maybe<PremiumRouletteConfiguration>
}
