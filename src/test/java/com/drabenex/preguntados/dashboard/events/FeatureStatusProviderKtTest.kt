package com.drabenex.preguntados.dashboard.events

import com.drabenex.preguntados.events.di.FeatureData
import com.drabenex.preguntados.events.di.RewardData
import com.drabenex.preguntados.features.core.domain.Feature
import com.drabenex.preguntados.features.core.domain.Reward
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A feature handed to the events screen keeps its name, rewards and counters, and its places go as
 * lower-case names.
 */
class FeatureStatusProviderKtTest {

    @Test
    fun featureBecomesEventsDataWithLowerCasePlaceNames() {
        val feature = Feature(
            Feature.Type.MISSIONS, 2, remainingSeconds = 90,
            places = listOf(Feature.Place.PopUp, Feature.Place.Events),
            rewards = listOf(Reward("COINS", 30))
        )

        assertEquals(
            FeatureData("MISSIONS", listOf(RewardData("COINS", 30)), 2, 90, listOf("popup", "events")),
            FeatureStatusProviderKt.toFeatureData(feature)
        )
    }
}
