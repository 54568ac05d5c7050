package com.drabenex.preguntados.bonusroulette.v3.core.repository

import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette
import io.reactivex.rxjava3.core.Maybe

interface BonusRouletteRepository {

    /**
     * Fetches the next roulette to show, wrapped in Maybe.
     */
    fun findNext(): Maybe<BonusRoulette>
}
