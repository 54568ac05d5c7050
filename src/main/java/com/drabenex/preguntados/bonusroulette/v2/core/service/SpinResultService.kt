package com.drabenex.preguntados.bonusroulette.v2.core.service

import com.drabenex.preguntados.bonusroulette.v2.core.domain.Pocket
import io.reactivex.rxjava3.core.Maybe

interface SpinResultService {

    /**
     * Asks which pocket the given user's premium roulette spin landed on.
     */
    fun getSpinResultFor(userId: Long): Maybe<Pocket>

}
