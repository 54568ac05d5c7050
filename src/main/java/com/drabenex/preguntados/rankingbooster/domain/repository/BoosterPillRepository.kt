package com.drabenex.preguntados.rankingbooster.domain.repository

import com.drabenex.placements.PlacementsModule
import ht.d0_2

/**
 * Looks up the ranking booster pill among the current placements.
 */
interface BoosterPillRepository {
    fun get(): d0_2<PlacementsModule.Pill>
}
