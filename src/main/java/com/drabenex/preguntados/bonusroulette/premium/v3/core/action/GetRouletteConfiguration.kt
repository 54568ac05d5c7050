/*
 * Fetches the premium roulette from PremiumRouletteService and maps it to the presentation
 * Roulette; if no roulette is found, the result stays empty.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.core.action

import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.Roulette

import io.reactivex.rxjava3.core.Maybe

class GetRouletteConfiguration(private val rouletteService: PremiumRouletteService) {

    operator fun invoke(): Maybe<Roulette> =
        rouletteService.getConfiguration().map { it.toRoulette() }


}
