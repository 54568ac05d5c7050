/*
 * Contract for collecting the available card boosts as a d0_2 of results.
 */
package com.drabenex.preguntados.gacha.core.service

import ht.d0_2

interface GachaService {
    fun collectAvailableCardBoosts(): d0_2<List<CollectedCardBoost>>
}
