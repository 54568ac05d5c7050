/*
 * Declares a store for the last bonus roulette received, with reads of it and its roulette number.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.repository

import c1.e_2
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette

interface LastBonusRouletteReceivedRepository {

    fun find(): e_2<BonusRoulette>

    fun put(bonusRoulette: BonusRoulette)

    fun findRouletteNumber(): Int

}
