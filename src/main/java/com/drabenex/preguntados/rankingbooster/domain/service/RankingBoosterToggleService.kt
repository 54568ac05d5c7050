package com.drabenex.preguntados.rankingbooster.domain.service

import ht.d0_2

/**
 * Reports whether a named feature toggle is on for ranking booster.
 */
interface RankingBoosterToggleService {
    fun isEnabled(toggle: String): d0_2<Boolean>
}
