package com.drabenex.preguntados.dashboard.infrastructure

import com.drabenex.dashboard.domain.FeatureInfo
import com.drabenex.dashboard.domain.FeatureType
import com.drabenex.dashboard.domain.Place
import com.drabenex.preguntados.features.core.domain.Feature
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The dashboard's game modes come from the server's features: only the modes the dashboard shows,
 * in the places it has.
 */
class DashboardFeaturesProviderTest {

    @Test
    fun featuresBecomeDashboardGameModesWithTheirDashboardPlaces() {
        val features = listOf(
            Feature(Feature.Type.SURVIVAL, 3, places = listOf(Feature.Place.PopUp, Feature.Place.Events, Feature.Place.Pills), progress = 40),
            Feature(Feature.Type.SINGLE_MODE_TOPICS_V3, 1)
        )

        val infos = DashboardFeaturesProvider(Observable.just(features)).mapToGameInfo().blockingFirst()

        assertEquals(listOf(FeatureInfo(FeatureType.Survival, "survival", 3, listOf(Place.PopUp, Place.Pills), 40)), infos)
    }
}
