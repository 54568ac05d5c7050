/*
 * Checks TriviaLiveV3NotificationHandler against a schedule for a game whose times all lie before
 * the handler's clock. The handler is built from GetGameSchedule over a repository that always
 * returns the given schedule, a clock fixed at a chosen instant, and analytics that records only
 * notification opens. The handler's Maybe is collected into a list, so "no intent" shows up as an
 * empty list while the opened list holds the game id. Every toggle answers true.
 */
package com.drabenex.preguntados.notification.local.trivialive

import android.content.ContextWrapper
import com.drabenex.preguntados.trivialive.v3.core.action.GetGameSchedule
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.Reward
import com.drabenex.preguntados.trivialive.v3.core.repository.GameScheduleRepository
import com.drabenex.preguntados.trivialive.v3.core.service.ToggleService
import com.drabenex.preguntados.trivialive.v3.core.tracker.GameAnalytics
import com.drabenex.preguntados.utils.time.clock.Clock
import io.reactivex.Maybe
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A trivia live notification opens its game only while the game has not finished; every open is
 * counted, even for a game that is over.
 */
class TriviaLiveV3NotificationHandlerTest {

    private val opened = mutableListOf<Long>()

    /**
     * Every method except trackOpenNotification does nothing, so opened records only the game ids
     * whose notification was opened.
     */
    private val analytics = object : GameAnalytics {
        override fun trackClickButton(gameId: Long) = Unit
        override fun trackClosePreShow(gameId: Long) = Unit
        override fun trackCorrectQuestion(gameId: Long, roundNumber: Long, responseTime: Long?, rightAnswerUsed: Boolean) = Unit
        override fun trackCountDown(gameId: Long) = Unit
        override fun trackError(gameId: Long, errorCode: Long, message: String?) = Unit
        override fun trackFinishLostGame(gameId: Long, reward: Reward?) = Unit
        override fun trackFinishWonGame(gameId: Long, reward: Reward?) = Unit
        override fun trackIncorrectQuestion(gameId: Long, roundNumber: Long, responseTime: Long?, rightAnswerUsed: Boolean) = Unit
        override fun trackJoinPreShow(gameId: Long) = Unit
        override fun trackOpenNotification(gameId: Long) {
            opened.add(gameId)
        }
        override fun trackRightAnswerPowerUp(gameId: Long, roundNumber: Long) = Unit
        override fun trackStartGame(gameId: Long) = Unit
        override fun trackTimeOutQuestion(gameId: Long, roundNumber: Long, rightAnswerUsed: Boolean) = Unit
    }

    private val toggles = object : ToggleService {
        override fun isTriviaLiveEnabled() = true
        override fun isTriviaLiveMoneySupported() = true
        override fun isTriviaLiveNotificationEnabled() = true
        override fun isTriviaLivePingEnabled() = true
        override fun isTriviaLiveRankingEnabled() = true
    }

    /**
     * Builds a repository and clock for each handler, so a test chooses the instant and the
     * schedule it checks.
     */
    private fun handlerAt(now: DateTime, schedule: GameSchedule): TriviaLiveV3NotificationHandler {
        val repository = object : GameScheduleRepository {
            override fun find(): Maybe<GameSchedule> = Maybe.just(schedule)
        }
        val clock = object : Clock {
            override fun getCurrentDateTime(): DateTime = now
        }
        return TriviaLiveV3NotificationHandler(GetGameSchedule(repository, toggles), clock, analytics)
    }

    @Test
    fun aFinishedGameOpensNothingButTheOpenIsCounted() {
        val start = DateTime(2024, 5, 1, 20, 0)
        // Besides id 42, the schedule's three times are the start, five minutes before it, and
        // thirty minutes after it.
        val schedule = GameSchedule.Factory().create(42L, start, start.minusMinutes(5), start.plusMinutes(30),
                Reward(Reward.Type.COINS, 100.0), false)

        // The clock reads one hour after the start, which is 30 minutes past the latest time in
        // the schedule.
        val intents = handlerAt(start.plusHours(1), schedule)
                .createIntentFromNotification(ContextWrapper(null)).toObservable().toList().blockingGet()

        // toObservable().toList() turns the Maybe into a list of zero or one intents; zero means
        // nothing was opened.
        assertEquals(0, intents.size)
        assertEquals(listOf(42L), opened)
    }
}
