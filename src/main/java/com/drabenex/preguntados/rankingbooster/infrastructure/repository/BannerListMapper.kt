package com.drabenex.preguntados.rankingbooster.infrastructure.repository

import com.drabenex.placements.PlacementsModule
import lt.o_2

/**
 * Returns the banner list unchanged; an empty list reaches BannerFinder as is.
 */
object BannerListMapper : o_2<PlacementsModule.Placements, List<PlacementsModule.Banner>> {

    override fun apply(t: PlacementsModule.Placements): List<PlacementsModule.Banner> = t.banners
}
