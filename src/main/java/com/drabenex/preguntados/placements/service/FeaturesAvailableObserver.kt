/*
 * Turns each Placements emission into the set of feature names it offers, across banners, pills,
 * events and game modes.
 */
package com.drabenex.preguntados.placements.service

import com.drabenex.placements.PlacementsModule
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class FeaturesAvailableObserver(private val subject: Observable<PlacementsModule.Placements>) {

    /**
     * Emits one set per upstream Placements; errors and completion pass through unchanged.
     */
    fun getObservable(): Observable<Set<String>> =
        subject
            .map(FeatureNameMapper)

    // Collects the feature name of every placement, falling back to the placement's own name
    private object FeatureNameMapper : Function<PlacementsModule.Placements, Set<String>> {
        override fun apply(placements: PlacementsModule.Placements): Set<String> = placements.run {
            // A set, so a name shared by several placements appears once; empty lists give an
            // empty set.
            mutableSetOf<String>().apply {
                addAll(banners.map { it.feature?.name ?: it.name })
                addAll(pills.map { it.feature?.name ?: it.name })
                addAll(events.map { it.feature?.name ?: it.name })
                addAll(gameModes.map { it.feature?.name ?: it.name })
            }
        }
    }

}
