package com.drabenex.preguntados.bonusroulette.v2.core.service

import com.drabenex.preguntados.bonusroulette.v2.core.domain.Pocket
import ht.l_2

interface SpinResultService {

    /**
     * Asks which pocket a spin of the given roulette lands on.
     */
    fun getSpinResultFor(rouletteId: Long): l_2<Pocket>

}
