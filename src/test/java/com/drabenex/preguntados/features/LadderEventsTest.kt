/*
 * Checks the treasure mine notification count that LadderEvents reads through
 * LocalTreasureMineNotificationService. The service is built from fake sources whose
 * hasNotification answers a fixed flag.
 */
package com.drabenex.preguntados.features

import com.drabenex.preguntados.features.core.domain.LadderEvents
import com.drabenex.preguntados.treasuremine.presentation.notification.FeatureNotificationService
import com.drabenex.preguntados.treasuremine.presentation.notification.LocalTreasureMineNotificationService
import org.junit.Assert.assertEquals
import org.junit.Test

class LadderEventsTest {

    private fun source(has: Boolean) = object : FeatureNotificationService {
        override fun hasNotification() = has
    }

    @Test
    fun `the treasure mine badge shows one notification when any source has news, none otherwise`() {
        // One source with news among two gives 1, while a single source without news, or an empty
        // source list, gives 0.
        assertEquals(1, LadderEvents(LocalTreasureMineNotificationService(listOf(source(false), source(true)))).calculateNotificationCount())
        assertEquals(0, LadderEvents(LocalTreasureMineNotificationService(listOf(source(false)))).calculateNotificationCount())
        assertEquals(0, LadderEvents(LocalTreasureMineNotificationService(emptyList())).calculateNotificationCount())
    }
}
