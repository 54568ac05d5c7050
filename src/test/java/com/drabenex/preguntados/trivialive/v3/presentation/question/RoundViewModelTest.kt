/*
 * Checks how the round view model sets its time-out and answer-button state from a round's
 * expiration, judged against a clock frozen at one instant. viewModel builds the model with real
 * actions on shared in-memory repositories, null-returning proxies for unused services, and
 * streams that never emit. Only the expiration changes between the two models. setUp makes every
 * request for the computation scheduler return a new TestScheduler that is never advanced.
 * tearDown resets the Rx plugins.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.question

import android.os.Looper
import com.drabenex.preguntados.trivialive.v3.core.action.AnswerQuestion
import com.drabenex.preguntados.trivialive.v3.core.action.FindGameError
import com.drabenex.preguntados.trivialive.v3.core.action.FindPlayersCount
import com.drabenex.preguntados.trivialive.v3.core.action.FinishRound
import com.drabenex.preguntados.trivialive.v3.core.action.StartNewRound
import com.drabenex.preguntados.trivialive.v3.core.action.UseRightAnswer
import com.drabenex.preguntados.trivialive.v3.core.domain.Answer
import com.drabenex.preguntados.trivialive.v3.core.domain.Clock
import com.drabenex.preguntados.trivialive.v3.core.domain.Question
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.Reward
import com.drabenex.preguntados.trivialive.v3.core.domain.inventory.InventoryRepository
import com.drabenex.preguntados.trivialive.v3.core.service.AnswerService
import com.drabenex.preguntados.trivialive.v3.core.service.ClientErrorService
import com.drabenex.preguntados.trivialive.v3.core.tracker.GameAnalytics
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryGameRepository
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryRoundProgressRepository
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryUserAnswerRepository
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * Trivia live v3's round view model, from the round it is built with.
 */
@RunWith(RobolectricTestRunner::class)
class RoundViewModelTest {

    /**
     * This fixed instant is both the clock's time and the base of each expiration, so "expired"
     * and "running" do not depend on when the test runs.
     */
    private val now = DateTime(2024, 5, 1, 20, 0)
    private val games = InMemoryGameRepository()
    private val progress = InMemoryRoundProgressRepository()
    private val answers = InMemoryUserAnswerRepository()

    private inline fun <reified T> none(): T =
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Before
    fun setUp() {
        // The handler is called each time the computation scheduler is requested, and each call
        // returns a fresh TestScheduler. Since nothing advances them, any timed work scheduled
        // there never fires, and the state checked below comes only from the comparison made at
        // construction.
        RxJavaPlugins.setComputationSchedulerHandler { TestScheduler() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    private fun viewModel(expiration: DateTime): RoundViewModel {
        val question = Question("Which?", Question.Category.ART, (1..4).map { Answer(it, "answer $it") })
        val schedule = GameSchedule.Factory().create(1L, now.minusMinutes(1), now.minusMinutes(5), now.plusMinutes(30),
                Reward(Reward.Type.COINS, 100.0), true)
        // Clock { now } always returns the fixed instant, so an expiration five seconds before it
        // is past and one eight seconds after it is future.
        return RoundViewModel(Clock { now },
                AnswerQuestion(answers, progress, none<AnswerService>(), games),
                UseRightAnswer(progress, none<InventoryRepository>(), none<AnswerService>(), answers, games, none<GameAnalytics>()),
                FinishRound(Observable.never(), games, answers, progress, none<GameAnalytics>(), none<ClientErrorService>()),
                FindPlayersCount(Observable.never()),
                FindGameError(Observable.never(), games, none<GameAnalytics>()),
                StartNewRound.Round(1L, 12L, question, expiration, false, true, 1),
                schedule)
    }

    @Test
    fun `a round already expired times out with its buttons disabled, a running one keeps them enabled`() {
        val expired = viewModel(now.minusSeconds(5))
        val running = viewModel(now.plusSeconds(8))
        // Runs the tasks queued on the paused main looper, so values posted there are in place
        // before the assertions read them.
        shadowOf(Looper.getMainLooper()).idle()

        // With now minus five seconds, the expired model has timeOut true and its buttons
        // disabled.
        assertEquals(true, expired.timeOut.value)
        assertEquals(false, expired.answerButtonsEnabled.value)
        // null means timeOut was never given a value: the running round, eight seconds from
        // expiring, has not timed out, and its buttons stay enabled.
        assertEquals(null, running.timeOut.value)
        assertEquals(true, running.answerButtonsEnabled.value)
    }
}
