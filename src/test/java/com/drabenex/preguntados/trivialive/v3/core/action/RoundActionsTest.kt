/*
 * Runs the trivia live v3 actions FinishRound, StartNewRound and FinishGame against in-memory
 * repositories. Each action's input comes from a PublishSubject, and its output is read through a
 * TestObserver. Invoking an action returns its result stream, and the test subscribes to it before
 * pushing any input. State is shared between setup and actions through the repositories: the game
 * stored in setUp, the current RoundProgress and the stored SelectedAnswer. The actions read these
 * when each input arrives, and the tests check them afterwards together with the list of reported
 * client errors.
 */
package com.drabenex.preguntados.trivialive.v3.core.action

import com.drabenex.preguntados.trivialive.v3.core.domain.Game
import com.drabenex.preguntados.trivialive.v3.core.domain.GameResult
import com.drabenex.preguntados.trivialive.v3.core.domain.RoundProgress
import com.drabenex.preguntados.trivialive.v3.core.domain.answer.Result
import com.drabenex.preguntados.trivialive.v3.core.domain.answer.SelectedAnswer
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.Reward
import com.drabenex.preguntados.trivialive.v3.core.domain.inventory.Inventory
import com.drabenex.preguntados.trivialive.v3.core.domain.inventory.InventoryRepository
import com.drabenex.preguntados.trivialive.v3.core.service.ClientErrorService
import com.drabenex.preguntados.trivialive.v3.core.service.ClientErrorService.ClientError
import com.drabenex.preguntados.trivialive.v3.core.service.GameService
import com.drabenex.preguntados.trivialive.v3.core.tracker.GameAnalytics
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryGameRepository
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryRoundProgressRepository
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryUserAnswerRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.lang.reflect.Proxy

class RoundActionsTest {

    private val games = InMemoryGameRepository()
    private val progress = InMemoryRoundProgressRepository()
    private val answers = InMemoryUserAnswerRepository()
    /**
     * Holds every reported error in the order it was reported, with the message dropped, so tests
     * can compare the exact sequence.
     */
    private val errors = mutableListOf<ClientError>()
    private val clientErrors = object : ClientErrorService {
        override fun notify(error: ClientError, message: String?) {
            errors += error
        }
    }
    /**
     * A dynamic proxy that returns null for every GameAnalytics call. This works for methods that
     * return void or an object; a method returning a primitive would throw.
     */
    private val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GameAnalytics::class.java)) { _, _, _ -> null } as GameAnalytics
    /**
     * get and observe both return the same single Inventory, and put accepts and discards whatever
     * it is given.
     */
    private val inventory = object : InventoryRepository {
        override fun get(): Single<Inventory> = Single.just(Inventory(1))
        override fun observe(): Observable<Inventory> = Observable.just(Inventory(1))
        override fun put(inventory: Inventory): Completable = Completable.complete()
    }

    @Before
    fun setUp() {
        // JUnit builds a new test instance for each test, so every test starts with fresh
        // repositories holding game 1 in state NEW.
        games.put(Game(1L, Game.State.NEW, false)).blockingAwait()
    }

    @Test
    fun `the current round's answer gives its result and a wrong one loses the game`() {
        // Progress (round 3 of 12) and the selected answer are stored before the action is
        // subscribed, so that the result can be compared against them.
        progress.put(RoundProgress(3, 12)).blockingAwait()
        answers.put(SelectedAnswer(2, 3)).blockingAwait()
        val actions = PublishSubject.create<FinishRound.ActionData>()
        val results = FinishRound(actions, games, answers, progress, analytics, clientErrors)().test()

        // A result for the current round, 3, with 2 as the correct answer. It matches the stored
        // selection, so the expected result is CORRECT, the game is not lost, and the round, total
        // and stats are echoed back.
        actions.onNext(FinishRound.ActionData(3, 2, listOf(FinishRound.ActionData.AnswerStatData(2, 10))))
        results.assertValue(FinishRound.RoundResult(false, 3, 12, listOf(FinishRound.RoundResult.AnswerStats(2, 10)), 2, Result.CORRECT))

        // Same round but with correct answer 4, which differs from the stored selection, so the
        // result is INCORRECT and the game is lost.
        actions.onNext(FinishRound.ActionData(3, 4, emptyList()))
        assertEquals(Result.INCORRECT, results.values()[1].result)
        assertTrue(results.values()[1].isGameLost)
    }

    @Test
    fun `a result for another round is reported and dropped, and no answer times out`() {
        progress.put(RoundProgress(3, 12)).blockingAwait()
        val actions = PublishSubject.create<FinishRound.ActionData>()
        val results = FinishRound(actions, games, answers, progress, analytics, clientErrors)().test()

        // A result for round 2 while progress is at round 3 emits nothing and reports
        // INVALID_ROUND_RESULT once. The stream stays open, so the next input is still handled.
        actions.onNext(FinishRound.ActionData(2, 1, emptyList()))
        results.assertNoValues()
        assertEquals(listOf(ClientError.INVALID_ROUND_RESULT), errors)

        actions.onNext(FinishRound.ActionData(3, 1, emptyList()))
        // No selected answer was stored in this test, so the current round's result comes out as
        // TIME_OUT and counts as a loss.
        assertEquals(Result.TIME_OUT, results.values()[0].result)
        assertTrue(results.values()[0].isGameLost)
    }

    @Test
    fun `the first round starts the game and a skipped round loses it`() {
        val actions = PublishSubject.create<StartNewRound.ActionData>()
        val rounds = StartNewRound(actions, games, progress, analytics, clientErrors, inventory)().test()

        // Round 1 while the game is NEW moves the game to IN_PROGRESS, with the right answer
        // available and no error reported.
        actions.onNext(roundData(1))
        assertFalse(rounds.values()[0].isGameLost)
        assertTrue(rounds.values()[0].rightAnswerAvailable)
        assertEquals(Game.State.IN_PROGRESS, games.find().blockingGet().state)
        assertTrue(errors.isEmpty())

        // Round 3 right after round 1 skips round 2. It loses the game, makes the right answer
        // unavailable and reports INVALID_RECEIVED_ROUND, yet progress still moves to round 3 of
        // 12.
        actions.onNext(roundData(3))
        assertTrue(rounds.values()[1].isGameLost)
        assertFalse(rounds.values()[1].rightAnswerAvailable)
        assertEquals(listOf(ClientError.INVALID_RECEIVED_ROUND), errors)
        assertEquals(RoundProgress(3, 12), progress.findCurrent().blockingGet())
    }

    @Test
    fun `a finish with no round stored still finishes, rewards and leaves the game`() {
        // Replaces the NEW game from setUp. No round progress is stored in this test.
        games.put(Game(1L, Game.State.IN_PROGRESS, false)).blockingAwait()
        var left = false
        val gameService = object : GameService {
            override fun joinGame(gameId: Long) = Completable.complete()
            override fun leaveGame() = Completable.fromAction { left = true }
        }
        // The rewards subject is handed to FinishGame as the place where earned rewards go. It is
        // subscribed first, because a PublishSubject does not replay earlier values.
        val rewards = PublishSubject.create<Reward>()
        val earned = rewards.test()
        val actions = PublishSubject.create<FinishGame.ActionData>()
        val results = FinishGame(actions, games, progress, analytics, clientErrors, rewards, gameService)().test()

        val reward = Reward(Reward.Type.COINS, 50.0)
        actions.onNext(FinishGame.ActionData(emptyList(), reward, 3))
        // The result echoes the input's list, reward and 3, with true between them, and the same
        // reward is emitted once on the rewards subject.
        results.assertValue(GameResult(emptyList(), reward, true, 3))
        earned.assertValue(reward)
        assertTrue(left)
    }

    /**
     * Only the round number varies: every call uses a total of 12, one ART question with answers 1
     * to 4, and the current time.
     */
    private fun roundData(number: Long) = StartNewRound.ActionData(
        number, 12,
        StartNewRound.QuestionActionData("Question", StartNewRound.QuestionActionData.Category.ART,
            (1..4).map { StartNewRound.AnswerActionData(it, "Answer $it") }),
        DateTime.now()
    )
}
