package com.drabenex.preguntados.bonusroulette.v3.core.service

import com.drabenex.preguntados.bonusroulette.v3.core.domain.Pocket
import ht.l_2

interface SpinResultService {

    /**
     * Resolves which pocket the spin with this id landed on.
     */
    fun getSpinResultFor(spinId: Long): l_2<Pocket>

}
