/*
 * Checks that the legacy game mode buttons publish navigation events through the event bus
 * notifier. A list-backed bus records each notified event in order. The expected events are
 * rebuilt with the same name and payload keys, so whole events can be compared with equals.
 */
package com.drabenex.dashboard.infrastructure.service

import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload
import com.drabenex.preguntados.features.infrastructure.GameModeButtonNotifier
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Test

class EventBusEventsNotifierTest {

    private val events = mutableListOf<EventBusEvent>()
    private val bus = object : EventBus {
        override fun notify(event: EventBusEvent) {
            events.add(event)
        }

        // Replays the recorded events; this test reads the list directly instead.
        override fun observe(): Observable<EventBusEvent> = Observable.fromIterable(events)
    }
    /**
     * Button clicks go through the event bus notifier into the recording bus above.
     */
    private val buttons = GameModeButtonNotifier(EventBusEventsNotifier(bus))

    @Test
    fun legacyGameModeClicksPublishPlayButtonNavigationWithTheModeNameAndBadge() {
        // Only survival takes a badge argument; the other two calls are expected with a false
        // badge.
        buttons.notifySurvivalNavigation(true)
        buttons.notifyClassicModeNavigation()
        buttons.notifyElreRioNavigation()

        assertEquals(
            listOf(
                navigation("survival", true),
                navigation("classic_game", false),
                navigation("pic_duel_v1", false)
            ),
            events
        )
    }

    /**
     * Builds the expected event: name navigation, source play_button, the given destination and
     * the badge as a boolean.
     */
    private fun navigation(destination: String, badge: Boolean) = EventBusEvent(
        "navigation",
        EventBusPayload().apply {
            put("source", "play_button")
            put("destination", destination)
            put("source_badge", badge)
        }
    )
}
