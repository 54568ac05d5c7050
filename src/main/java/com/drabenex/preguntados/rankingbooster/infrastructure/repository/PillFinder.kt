/*
 * Picks the first pill whose name is exactly "Ranking Booster"; the comparison is case-sensitive.
 */
package com.drabenex.preguntados.rankingbooster.infrastructure.repository

import com.drabenex.placements.PlacementsModule
import io.reactivex.rxjava3.functions.Function

object PillFinder : Function<List<PlacementsModule.Pill>, PlacementsModule.Pill>{
    /**
     * first throws NoSuchElementException when nothing matches.
     */
    override fun apply(t: List<PlacementsModule.Pill>): PlacementsModule.Pill = t.first {
        it.name == "Ranking Booster"
    }
}
