/*
 * Checks how a ROOM_STATUS message is handled for the session's player, id 7. If the player is in
 * one of the two teams, the room is stored and a NEW_ROOM_STATUS change is emitted. If not,
 * nothing is stored or emitted, and an error with code 4205 goes to the error stream. Messages are
 * built as JSON and parsed the same way socket events are.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler

import com.drabenex.preguntados.tugofwar.v1.core.action.server.NewRoomStatus
import com.drabenex.preguntados.tugofwar.v1.core.domain.GameChangeEvent
import com.drabenex.preguntados.tugofwar.v1.core.domain.PlayerId
import com.drabenex.preguntados.tugofwar.v1.error.action.NewError
import com.drabenex.preguntados.tugofwar.v1.error.action.ObserveError
import com.drabenex.preguntados.tugofwar.v1.error.domain.Error
import com.drabenex.preguntados.tugofwar.v1.error.service.ErrorTracker
import com.drabenex.preguntados.tugofwar.v1.infrastructure.SessionConfiguration
import com.drabenex.preguntados.tugofwar.v1.infrastructure.error.RxErrorEvents
import com.drabenex.preguntados.tugofwar.v1.infrastructure.error.TugOfWarErrorMapper
import com.drabenex.preguntados.tugofwar.v1.infrastructure.repository.InMemoryRoomStatusRepository
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.EventDataParser
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.events.RxGameChangeEvents
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric: the handler logs a rejected room through android.util.Log.
@RunWith(RobolectricTestRunner::class)
class RoomStatusHandlerTest {

    /**
     * Only playerId matters here: it is the id the handler looks for among the teams.
     */
    private val session = object : SessionConfiguration {
        override val playerId = 7L
        override val facebookId: String? = null
        override val name = "me"
        override val bragId: String? = null
        override val cookie = "c"
        override val eterAgent = "a"
        override val isPro = false
        override val userTag: String? = null
    }
    private val repository = InMemoryRoomStatusRepository()
    private val gameChangeEvents = RxGameChangeEvents()
    private val errorEvents = RxErrorEvents()
    private val tracker = object : ErrorTracker {
        override fun track(error: Error) = Unit
    }
    private val handler = RoomStatusHandler(
        NewRoomStatus(repository, gameChangeEvents, session),
        NewError(TugOfWarErrorMapper(), tracker, errorEvents)
    )

    private fun roomMessage(firstTeamIds: List<Long>, secondTeamIds: List<Long>) = EventDataParser(Gson()).parseEvent(
        """{"connection_id":"c-1","type":"ROOM_STATUS","data":{"teams":[${team(firstTeamIds)},${team(secondTeamIds)}]}}"""
    )

    /**
     * Builds one team's JSON. For ids 3 and 7, this gives
     * {"players":[{"id":3,"name":"p3","score":0},{"id":7,"name":"p7","score":0}]}. An empty list
     * gives {"players":[]}.
     */
    private fun team(ids: List<Long>) =
        ids.joinToString(",", """{"players":[""", "]}") { """{"id":$it,"name":"p$it","score":0}""" }

    @Test
    fun aRoomWithThePlayerIsStoredAndAnnounced() {
        val events = gameChangeEvents.observe().test()

        // Player 7 is in the first team, so the opponent team is the second one, holding only
        // player 5.
        handler.handle(roomMessage(listOf(3L, 7L), listOf(5L)))

        val stored = repository.find()!!
        assertEquals(listOf(PlayerId(5L)), stored.findOpponentTeam(PlayerId(7L))!!.players.map { it.id })
        events.assertValues(GameChangeEvent.NEW_ROOM_STATUS)
    }

    @Test
    fun aRoomWithoutThePlayerIsRejectedAsNotInATeam() {
        val events = gameChangeEvents.observe().test()
        val errors = ObserveError(errorEvents)().test()

        // Neither team holds player 7, so the repository stays empty, no change event is emitted,
        // and exactly one error arrives.
        handler.handle(roomMessage(listOf(3L), listOf(5L)))

        assertNull(repository.find())
        events.assertNoValues()
        assertEquals(4205L, errors.values().single().code)
    }
}
