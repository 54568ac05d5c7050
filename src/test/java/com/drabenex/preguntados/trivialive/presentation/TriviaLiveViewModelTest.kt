/*
 * Builds a TriviaLiveViewModel from a fake GameService, a Clock fixed at one instant and a
 * GameClient that returns whatever Maybe the test gives it. It then reads the state the view model
 * has just after it is built. Three cases are covered: a game whose pre-show is still ahead, a
 * game whose pre-show has begun, and no game at all. The exits counter records how many times the
 * view model subscribed to the service's exit.
 */
package com.drabenex.preguntados.trivialive.presentation

import com.drabenex.preguntados.trivialive.core.action.AnswerQuestion
import com.drabenex.preguntados.trivialive.core.action.AnswerRequest
import com.drabenex.preguntados.trivialive.core.action.ExitGame
import com.drabenex.preguntados.trivialive.core.action.GetGameConfiguration
import com.drabenex.preguntados.trivialive.core.action.JoinGame
import com.drabenex.preguntados.trivialive.core.analytics.AnalyticsService
import com.drabenex.preguntados.trivialive.core.domain.GameEvent
import com.drabenex.preguntados.trivialive.core.service.GameService
import com.drabenex.preguntados.trivialive.infrastructure.repository.GameClient
import com.drabenex.preguntados.trivialive.v3.core.domain.Clock
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.schedule.response.GameResponse
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.schedule.response.RewardResponse
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Trivia live v1's game screen view model, from the next game's configuration as the server schedules it.
 */
@RunWith(RobolectricTestRunner::class)
class TriviaLiveViewModelTest {

    /**
     * The only time source, handed in through Clock, so schedule comparisons never depend on the
     * real time.
     */
    private val now = DateTime(2024, 5, 1, 20, 0)
    /**
     * Goes up only when exit()'s Completable is subscribed, because fromAction runs its action at
     * subscription, not when exit() is called.
     */
    private var exits = 0
    private val service = object : GameService {
        override fun join(): Observable<GameEvent> = Observable.never()
        override fun answer(questionId: Long, answerIndex: Int): Completable = Completable.complete()
        override fun answer(request: AnswerRequest): Completable = Completable.complete()
        override fun useRightAnswer(): Completable = Completable.complete()
        override fun exit(): Completable = Completable.fromAction { exits++ }
    }

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The handler creates a fresh TestScheduler each time and nobody keeps it to advance it,
        // so anything delayed or repeated on the computation scheduler never fires; only states
        // set without a timer can be seen.
        RxJavaPlugins.setComputationSchedulerHandler { TestScheduler() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Each call builds a new view model, and its state is read with no further call, so the
     * configuration must be fetched and acted on while the view model is being built, which the
     * trampoline schedulers allow.
     */
    private fun viewModel(game: Maybe<GameResponse>) = TriviaLiveViewModel(JoinGame(service), ExitGame(service),
            AnswerQuestion(service), Clock { now }, object : AnalyticsService {},
            GetGameConfiguration(object : GameClient {
                override fun getGame(): Maybe<GameResponse> = game
            }))

    /**
     * Fields in order: id 7, start time, pre-show time, an end 30 minutes after the start, the
     * current time, a reward of 100 coins, and false.
     */
    private fun game(preShow: DateTime, start: DateTime) = Maybe.just(GameResponse(7L, start.millis, preShow.millis,
            start.plusMinutes(30).millis, now.millis, RewardResponse(100.0, "coins"), false))

    @Test
    fun `a scheduled game stays on its teaser or pre-show, and only no scheduled game leaves`() {
        // Pre-show one hour ahead and start two hours ahead gives TEASER; pre-show one minute ago
        // and start in five minutes gives PRE_SHOW.
        val teaser = viewModel(game(now.plusHours(1), now.plusHours(2)))
        val preShow = viewModel(game(now.minusMinutes(1), now.plusMinutes(5)))

        assertEquals(GameState.TEASER, teaser.getState().value)
        assertEquals(GameState.PRE_SHOW, preShow.getState().value)
        // Neither scheduled game makes the view model leave.
        assertEquals(0, exits)

        // An empty Maybe means there is no scheduled game: the state becomes FINISH and exit is
        // subscribed once.
        assertEquals(GameState.FINISH, viewModel(Maybe.empty()).getState().value)
        assertEquals(1, exits)
    }
}
