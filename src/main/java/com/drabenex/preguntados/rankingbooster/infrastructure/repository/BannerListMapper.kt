/*
 * Extracts the banner list from a placements snapshot, in a form usable as an RxJava map step.
 */
package com.drabenex.preguntados.rankingbooster.infrastructure.repository

import com.drabenex.placements.PlacementsModule
import io.reactivex.rxjava3.functions.Function

object BannerListMapper : Function<PlacementsModule.Placements, List<PlacementsModule.Banner>> {

    override fun apply(t: PlacementsModule.Placements): List<PlacementsModule.Banner> = t.banners
}
