package com.drabenex.preguntados.rankingbooster.infrastructure.repository

import com.drabenex.placements.PlacementsModule
import lt.o_2

/**
 * Returns the pill list unchanged; an empty list reaches PillFinder as is.
 */
object PillListMapper : o_2<PlacementsModule.Placements, List<PlacementsModule.Pill>> {

    override fun apply(t: PlacementsModule.Placements): List<PlacementsModule.Pill> = t.pills
}
