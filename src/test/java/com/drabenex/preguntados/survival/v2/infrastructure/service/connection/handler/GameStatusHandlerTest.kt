/*
 * Feeds GAME_STATUS socket messages built from JSON to a GameStatusHandler wired with in-memory
 * game and player repositories. It checks what they store and which change events are announced.
 * The handler is built through NewQuestionResult on the shared events, games and players fields.
 * Its analytics is a java.lang.reflect.Proxy that records only the prices passed to
 * trackBoosterReceived. Each test first stores a game with an open question, so the status has a
 * round to resolve.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler

import com.drabenex.preguntados.survival.v2.core.action.server.NewQuestionResult
import com.drabenex.preguntados.survival.v2.core.domain.Game
import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent
import com.drabenex.preguntados.survival.v2.core.domain.Players
import com.drabenex.preguntados.survival.v2.core.domain.Question
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import com.drabenex.preguntados.survival.v2.infrastructure.RxGameChangeEvents
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration
import com.drabenex.preguntados.survival.v2.infrastructure.repository.BoosterReceivedTracker
import com.drabenex.preguntados.survival.v2.infrastructure.repository.InMemoryGameRepository
import com.drabenex.preguntados.survival.v2.infrastructure.repository.InMemoryPlayersRepository
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.EventDataParser
import com.drabenex.preguntados.survival.v2.ranking.core.domain.CurrencyType
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Price
import com.drabenex.preguntados.time.Time
import com.google.gson.JsonParser
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

class GameStatusHandlerTest {

    private val me = 7L
    /**
     * Shared by the handler and the test's observers, so announcements can be read back.
     */
    private val events = RxGameChangeEvents()
    private val games = InMemoryGameRepository()
    private val players = InMemoryPlayersRepository()
    /**
     * Prices passed to trackBoosterReceived, in call order.
     */
    private val boostersReceived = mutableListOf<Price>()

    @Test
    fun `a game status stores the players and the round result and announces it`() {
        val game = gameWithQuestion()
        val announced = events.observe().test()

        handler().handle(status(finished = false, meEliminated = false))

        val stored: Players = players.find().blockingGet()!!
        assertEquals(setOf(me), stored.remaining.map { it.id }.toSet())
        // This player's JSON has no eliminated_this_round field, and it is expected to read as
        // false.
        assertEquals(listOf(false), stored.remaining.map { it.eliminatedThisRound })
        // Player 8 sets eliminated_this_round to true; player 9 omits it and is expected to read
        // as false.
        assertEquals(listOf(true), stored.eliminated.filter { it.id == 8L }.map { it.eliminatedThisRound })
        assertEquals(listOf(false), stored.eliminated.filter { it.id == 9L }.map { it.eliminatedThisRound })
        // correct_answer 2 in the JSON becomes the current round's correct answer id.
        assertEquals(2L, game.currentCorrectAnswer!!.answerId)
        // Counts in answer id order 1 to 4: 5, 1, 0 and 2.
        assertEquals(listOf(5L, 1L, 0L, 2L), game.currentQuestionStatistics!!.userAnswers.map { it.usersAmount })
        // The booster in this player's JSON gives one tracked price of 10 credits.
        assertEquals(listOf(Price(CurrencyType.CREDITS, 10)), boostersReceived)
        assertFalse(game.isFinished)
        announced.assertValues(GameChangeEvent.QUESTION_RESULT)
    }

    @Test
    fun `the game ends when the server says so or when the player is among the eliminated`() {
        val finishedByServer = gameWithQuestion()
        val announced = events.observe().test()
        // is_finished true ends the game even though the player still remains.
        handler().handle(status(finished = true, meEliminated = false))
        assertTrue(finishedByServer.isFinished)

        val eliminated = gameWithQuestion()
        // Here the player is listed first among the eliminated and is_finished is false, yet the
        // game is expected to end.
        handler().handle(status(finished = false, meEliminated = true))
        assertTrue(eliminated.isFinished)
        announced.assertValues(GameChangeEvent.GAME_FINISHED, GameChangeEvent.GAME_FINISHED)
        // The next game's screens observe afresh and get no event of this one.
        events.observe().test().assertNoValues()
    }

    private fun gameWithQuestion(): Game {
        val game = Game()
        game.newQuestion(
            Question(1, "q", (1L..4L).map { Question.Answer(it, "a$it") }, Time(0), Question.Category.ART)
        )
        games.put(game).blockingAwait()
        return game
    }

    private fun handler(): GameStatusHandler {
        // The proxy answers every SurvivalAnalytics method with null. That suits only methods
        // returning void or a reference type, since null cannot be unboxed to a primitive.
        val analytics = Proxy.newProxyInstance(
            SurvivalAnalytics::class.java.classLoader, arrayOf(SurvivalAnalytics::class.java)
        ) { _, method, args ->
            if (method.name == "trackBoosterReceived") boostersReceived.add(args[0] as Price)
            null
        } as SurvivalAnalytics
        val session = session()
        return GameStatusHandler(
            NewQuestionResult(events, games, players, session, BoosterReceivedTracker(analytics, session)),
            analytics,
            PublishSubject.create()
        )
    }

    private fun status(finished: Boolean, meEliminated: Boolean): EventDataParser.SocketMessage {
        // This player's entry, with a booster of 10 credits. It is placed in remaining or,
        // followed by a comma, at the head of eliminated.
        val meJson = """{"id": $me, "facebook_id": "f", "name": "me", "score": 30,
            "booster": {"currency": "CREDITS", "amount": 10}}"""
        val remaining = if (meEliminated) "" else meJson
        val eliminatedMe = if (meEliminated) "$meJson," else ""
        val data = """{"correct_answer": 2, "is_finished": $finished,
            "players": {"remaining": [$remaining],
                        "eliminated": [$eliminatedMe
                            {"id": 8, "facebook_id": "g", "name": "out now", "eliminated_this_round": true},
                            {"id": 9, "facebook_id": "h", "name": "out before"}]},
            "answer_selected_count": [{"answer_id": 1, "count": 5}, {"answer_id": 2, "count": 1},
                                      {"answer_id": 3, "count": 0}, {"answer_id": 4, "count": 2}]}"""
        // Parsed with Gson into the message type the handler takes, with its first field left
        // null.
        return EventDataParser.SocketMessage(null, "GAME_STATUS", JsonParser.parseString(data))
    }

    /**
     * A session reporting this player's id, so the handler can find the player among remaining or
     * eliminated.
     */
    private fun session(): SessionConfiguration = object : SessionConfiguration {
        override val cookie = ""
        override val userTag: String? = null
        override val eterAgent = ""
        override val isSoundEffectEnabled = false
        override val isMusicEnabled = false
        override fun getPlayerId() = me
        override fun getName() = "me"
        override fun getFacebookId(): String? = null
        override fun getPhotoUrl(): String? = null
    }
}
