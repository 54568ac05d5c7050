package com.drabenex.preguntados.bonusroulette.premium.v3.core.action

import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.Roulette

import ht.l_2

class GetRouletteConfiguration(private val rouletteService: PremiumRouletteService) {

    /**
     * The PremiumRoulette from the service is turned into the presentation Roulette by toRoulette.
     */
    operator fun invoke(): l_2<Roulette> =
        rouletteService.getConfiguration().z { it.toRoulette() }


}
