package com.drabenex.preguntados.bonusroulette.v2.core.service

import com.drabenex.preguntados.bonusroulette.v2.core.domain.Pocket
import io.reactivex.rxjava3.core.Maybe

interface SpinResultService {

    /**
     * Asks which pocket a spin of the given roulette lands on.
     */
    fun getSpinResultFor(rouletteId: Long): Maybe<Pocket>

}
