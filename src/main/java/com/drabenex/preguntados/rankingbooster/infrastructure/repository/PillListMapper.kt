/*
 * Extracts the pill list from a placements snapshot, usable as an RxJava map step.
 */
package com.drabenex.preguntados.rankingbooster.infrastructure.repository

import com.drabenex.placements.PlacementsModule
import io.reactivex.rxjava3.functions.Function

object PillListMapper : Function<PlacementsModule.Placements, List<PlacementsModule.Pill>> {

    override fun apply(t: PlacementsModule.Placements): List<PlacementsModule.Pill> = t.pills
}
