package com.drabenex.preguntados.bonusroulette.v2.core.repository

import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette
import io.reactivex.rxjava3.core.Maybe

interface BonusRouletteRepository {

    /**
     * Gives the next roulette to offer, wrapped in a Maybe.
     */
    fun findNext(): Maybe<BonusRoulette>

}
