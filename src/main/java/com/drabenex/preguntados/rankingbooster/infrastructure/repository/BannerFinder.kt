/*
 * Picks the first banner whose feature name is "ranking_booster_iap"; a banner with a null feature
 * never matches.
 */
package com.drabenex.preguntados.rankingbooster.infrastructure.repository

import com.drabenex.placements.PlacementsModule
import io.reactivex.rxjava3.functions.Function

object BannerFinder : Function<List<PlacementsModule.Banner>, PlacementsModule.Banner> {
    /**
     * first throws NoSuchElementException when nothing matches, and on an empty list.
     */
    override fun apply(t: List<PlacementsModule.Banner>): PlacementsModule.Banner = t.first {
        it.feature?.name == "ranking_booster_iap"
    }
}
