/*
 * The observer is fed one PlacementsModule.Placements emission, and the test takes the first value
 * it emits. That value is a set of names: a banner or pill with a feature contributes the
 * feature's name, and one without a feature contributes its own name. Because the result is a set,
 * a feature shared by several placements appears once.
 */
package com.drabenex.preguntados.placements

import com.drabenex.placements.PlacementsModule
import com.drabenex.placements.domain.model.Banner
import com.drabenex.placements.domain.model.Banners
import com.drabenex.placements.domain.model.Events
import com.drabenex.placements.domain.model.Feature
import com.drabenex.placements.domain.model.GameModes
import com.drabenex.placements.domain.model.Pill
import com.drabenex.placements.domain.model.Pills
import com.drabenex.placements.domain.model.Placements
import com.drabenex.preguntados.placements.service.FeaturesAvailableObserver
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Test

class FeaturesAvailableObserverTest {

    private fun banner(name: String, feature: Feature?) =
        Banner("id-$name", name, null, null, "https://img/$name", null, null, 0L, false, false, feature)

    private fun pill(name: String, feature: Feature?) =
        Pill("id-$name", name, "https://img/$name", "app://$name", false, false, feature)

    @Test
    fun `placements name their feature, or themselves when they have none, once each`() {
        // "ladder" is the feature of both a banner and a pill, which differ only in their second
        // Feature argument. "promo" has no feature, so its own name is expected.
        val placements = Placements(
            Banners(listOf(banner("ladder_banner", Feature("ladder", null)), banner("promo", null))),
            Pills(listOf(pill("ladder_pill", Feature("ladder", emptyMap())), pill("survival", Feature("survival", null)))),
            GameModes(emptyList()),
            Events(emptyList())
        )

        val features = FeaturesAvailableObserver(Observable.just(PlacementsModule.Placements(placements)))
            .getObservable()
            .blockingFirst()

        // "ladder_banner" and "ladder_pill" are absent because both carry a feature. The game mode
        // and event lists are empty and add nothing.
        assertEquals(setOf("ladder", "promo", "survival"), features)
    }
}
