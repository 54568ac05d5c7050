/*
 * Drives ClassicModeTracker.trackTurnFinished with an in-memory metrics repository keyed by game
 * id and metric key. A TrackEvent fake records only each event's name and string properties. Tests
 * write metrics first; turnFinished then clears the recorded events, fires one turn and requires
 * exactly one "Gameplay - Turn finished" event. Metrics live in the test instance, so values saved
 * earlier in a test stay visible to its later turns.
 */
package com.drabenex.preguntados.analytics.amplitude

import com.drabenex.preguntados.analytics.amplitude.core.domain.ClassicTurnMetrics
import com.drabenex.preguntados.analytics.amplitude.core.domain.ClassicTurnMetricsRepository
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import org.junit.Assert.assertEquals
import org.junit.Test

class ClassicModeTrackerTest {

    private val events = mutableListOf<Pair<String, Map<String, String>>>()

    private val metrics = object : ClassicTurnMetricsRepository {
        // Values are stored as strings, so increase parses, adds and writes back; a missing key
        // counts as 0, e.g. two increases of 1 give "2".
        val values = mutableMapOf<Pair<Long, String>, String>()
        override fun increase(gameId: Long, metric: String, amount: Long) {
            values[gameId to metric] = ((values[gameId to metric]?.toLong() ?: 0L) + amount).toString()
        }
        override fun find(gameId: Long, metric: String) = values[gameId to metric]
        override fun save(gameId: Long, metric: String, value: String) { values[gameId to metric] = value }
        override fun delete(gameId: Long) { values.keys.removeAll { it.first == gameId } }
        // Deleting a list removes each game's keys through the single-game delete.
        override fun delete(gameIds: List<Long>) = gameIds.forEach(::delete)
    }

    private val tracker = ClassicModeTracker(object : TrackEvent {
        override fun invoke(name: String, params: Map<String, String>, sets: Map<String, Set<String>>, lists: Map<String, List<String>>) {
            events.add(name to params)
        }
    }, metrics)

    private fun turnFinished(threeCrowns: Boolean, gameId: Long = 7L): Map<String, String> {
        events.clear()
        // The arguments are the crown flag, the game id, opponent type "friend", referral
        // "dashboard" and opponent id 99.
        tracker.trackTurnFinished(threeCrowns, gameId, "friend", "dashboard", 99L)
        // single() throws unless exactly one event was tracked.
        assertEquals("Gameplay - Turn finished", events.single().first)
        return events.single().second
    }

    @Test
    fun turnFinishedCarriesTheRecordedMetricsOfItsGame() {
        metrics.increase(7L, ClassicTurnMetrics.ATTRIBUTE_CROWNS_WON.key, 1)
        metrics.increase(7L, ClassicTurnMetrics.ATTRIBUTE_CROWNS_WON.key, 1)
        metrics.increase(7L, ClassicTurnMetrics.ATTRIBUTE_CORRECT_ANSWERS.key, 5)
        // Game 8's bomb use must not leak into game 7, so used_bomb stays "0".
        metrics.increase(8L, ClassicTurnMetrics.ATTRIBUTE_USED_BOMB.key, 1)
        // A start time of now yields "0" for turn_time_seconds.
        metrics.save(7L, ClassicTurnMetrics.ATTRIBUTE_TURN_TIME_START.key, System.currentTimeMillis().toString())

        val properties = turnFinished(threeCrowns = false)

        assertEquals("7", properties["game_id"])
        assertEquals("99", properties["opponent_id"])
        assertEquals("dashboard", properties["original_referal"])
        assertEquals("2", properties["crowns_won"])
        assertEquals("5", properties["correct_answers"])
        assertEquals("0", properties["used_bomb"])
        assertEquals("0", properties["turn_time_seconds"])
        // Every metric key but the stored start time is always sent.
        assertEquals(
            ClassicTurnMetrics.values().map { it.key }.toSet() - ClassicTurnMetrics.ATTRIBUTE_TURN_TIME_START.key,
            properties.keys - setOf("game_id", "3crowns", "opponent_type", "original_referal", "opponent_id")
        )
    }

    @Test
    fun endReasonIsTheCrownLimitThenTheStoredReasonThenAWrongAnswer() {
        // With no stored reason and no three crowns, the reason falls back to wrong_answer.
        assertEquals("wrong_answer", turnFinished(threeCrowns = false)["end_reason"])

        metrics.save(7L, ClassicTurnMetrics.ATTRIBUTE_END_REASON.key, "time_out")
        assertEquals("time_out", turnFinished(threeCrowns = false)["end_reason"])
        // Three crowns give crown_limit even though time_out is still stored.
        assertEquals("crown_limit", turnFinished(threeCrowns = true)["end_reason"])
        assertEquals("true", turnFinished(threeCrowns = true)["3crowns"])
    }
}
