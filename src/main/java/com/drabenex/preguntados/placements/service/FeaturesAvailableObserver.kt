package com.drabenex.preguntados.placements.service

import com.drabenex.placements.PlacementsModule
import ht.u_2
import lt.o_2

class FeaturesAvailableObserver(private val subject: u_2<PlacementsModule.Placements>) {

    fun getObservable(): u_2<Set<String>> =
        subject
            .map(FeatureNameMapper)

    // Collects the feature name of every placement, falling back to the placement's own name
    private object FeatureNameMapper : o_2<PlacementsModule.Placements, Set<String>> {
        override fun apply(placements: PlacementsModule.Placements): Set<String> = placements.run {
            // A set, so a feature shared by several placements appears only once.
            mutableSetOf<String>().apply {
                addAll(banners.map { it.feature?.name ?: it.name })
                addAll(pills.map { it.feature?.name ?: it.name })
                addAll(events.map { it.feature?.name ?: it.name })
                addAll(gameModes.map { it.feature?.name ?: it.name })
            }
        }
    }

}
