/*
 * Turns each incoming round-end event into a RoundResult for the player. Each event is first
 * paired with the current round progress, and events whose round number differs are reported to
 * the client error service and dropped. For a matching event, the stored answer is graded, the
 * outcome is sent to analytics, the game is marked lost and saved when the answer was not correct,
 * and the saved game is zipped with a fresh read of round progress. The pipeline is built once at
 * construction and shared, so every caller of invoke gets the same stream of results.
 */
package com.drabenex.preguntados.trivialive.v3.core.action

import com.drabenex.preguntados.trivialive.v3.core.domain.Game
import com.drabenex.preguntados.trivialive.v3.core.domain.RoundProgress
import com.drabenex.preguntados.trivialive.v3.core.domain.answer.Result
import com.drabenex.preguntados.trivialive.v3.core.domain.answer.SelectedAnswer
import com.drabenex.preguntados.trivialive.v3.core.repository.GameRepository
import com.drabenex.preguntados.trivialive.v3.core.repository.RoundProgressRepository
import com.drabenex.preguntados.trivialive.v3.core.repository.UserAnswerRepository
import com.drabenex.preguntados.trivialive.v3.core.service.ClientErrorService
import com.drabenex.preguntados.trivialive.v3.core.tracker.GameAnalytics
import io.reactivex.Observable
import java.io.Serializable
import java.util.concurrent.Callable

class FinishRound(private val actionDataObservable: Observable<ActionData>,
                  private val gameRepository: GameRepository,
                  private val userAnswerRepository: UserAnswerRepository,
                  private val roundProgressRepository: RoundProgressRepository,
                  private val gameAnalytics: GameAnalytics,
                  private val clientErrorService: ClientErrorService) {

    /**
     * Assigned once in init and handed out unchanged by invoke, so all subscribers share one
     * upstream subscription while any of them is attached.
     */
    private var observable: Observable<RoundResult>

    init {
        // Analytics runs before the game is updated, so the tracked game is read before a wrong
        // answer marks it lost; the game passed to buildRoundResult comes from the separate read
        // and save inside updateGame, not from the tracked one.
        observable = filterCurrentRoundEvents()
                .flatMap { actionData ->
                    findAnswerResult(actionData)
                            .flatMap { resultState ->
                                trackAnswer(actionData, resultState)
                                        .flatMap { updateGame(resultState) }
                                        .zipWith(roundProgressRepository.findCurrent().toObservable()) { game: Game, roundProgress: RoundProgress ->
                                            buildRoundResult(game, roundProgress, actionData, resultState)
                                        }
                            }
                }
                .share()
    }

    // Events for a round other than the current one are reported and dropped.
    private fun filterCurrentRoundEvents(): Observable<ActionData> {
        // Each event triggers its own read of the current progress, so the round check compares
        // against the progress stored at the moment that event arrives.
        return actionDataObservable
                .flatMap { findCurrentProgress(it) }
                .withRoundMismatchCheck()
                .filter(this::firstAndSecondRoundsAreTheSame)
                .map(this::first)
    }

    private fun findCurrentProgress(actionData: ActionData) = roundProgressRepository.findCurrent()
            .toObservable()
            .map { createPair(actionData, it) }

    private fun trackAnswer(actionData: ActionData, result: Result): Observable<Game> {
        return gameRepository.find()
                .doOnSuccess { trackAnswerWhenGameFound(it, actionData, result) }
                .toObservable()
    }

    /**
     * Reads the game again instead of reusing the one from trackAnswer, then saves it whether or
     * not it changed.
     */
    private fun updateGame(result: Result): Observable<Game> =
            gameRepository.find()
                    .doOnSuccess { markAsLostWhenAnswerIncorrect(it, result) }
                    .flatMap { updateGame(it) }
                    .toObservable()

    private fun markAsLostWhenAnswerIncorrect(game: Game, result: Result) {
        // Both INCORRECT and TIME_OUT end the game here; only CORRECT leaves it untouched.
        if (result != Result.CORRECT) {
            game.lostGame()
        }
    }

    private fun Observable<Pair<ActionData, RoundProgress>>.withRoundMismatchCheck() =
            doOnRoundMismatch(this, { notifyInvalidRound() })

    private fun doOnRoundMismatch(
            observable: Observable<Pair<ActionData, RoundProgress>>,
            action: () -> Unit
    ): Observable<Pair<ActionData, RoundProgress>> =
            observable
                    .doOnNext { (actionData, progress) ->
                        if (actionData.roundNumber != progress.roundNumber)
                            // Runs as a side effect ahead of the filter, so one error is reported
                            // for each event that the filter will then drop.
                            action()
                    }

    private fun firstAndSecondRoundsAreTheSame(
            roundMap: Pair<ActionData, RoundProgress>): Boolean {
        return roundMap.first.roundNumber == roundMap.second.roundNumber
    }

    private fun buildRoundResult(game: Game,
                                 progress: RoundProgress,
                                 actionData: ActionData,
                                 result: Result) =
            RoundResult(game.state == Game.State.LOST, progress.roundNumber, progress.totalRounds,
                        toAnswerStats(actionData), actionData.correctAnswer, result)

    private fun toAnswerStats(actionData: ActionData): List<RoundResult.AnswerStats> =
            actionData.result.map { RoundResult.AnswerStats(it.id, it.amount) }

    // Without a stored answer the round counts as timed out.
    private fun findAnswerResult(actionData: ActionData): Observable<Result> =
            userAnswerRepository.find()
                    .map { it.getResult(actionData.roundNumber, actionData.correctAnswer) }
                    .toSingle(Result.TIME_OUT)
                    .toObservable()

    private fun trackAnswerWhenGameFound(game: Game, actionData: ActionData, result: Result) {
        // Blocks the calling thread for a second read of the stored answer, separate from the one
        // used in findAnswerResult.
        val selectedAnswerId = findSelectedAnswerId()
        val isGameOver = game.state == Game.State.LOST
        when (result) {
            Result.CORRECT -> gameAnalytics.trackCorrectQuestion(game.gameId, actionData.roundNumber,
                                                                 selectedAnswerId, isGameOver)
            Result.INCORRECT -> gameAnalytics.trackIncorrectQuestion(game.gameId, actionData.roundNumber,
                                                                     selectedAnswerId, isGameOver)
            Result.TIME_OUT -> {
                // A timed-out round has no selected answer, so no answer id is passed.
                gameAnalytics.trackTimeOutQuestion(game.gameId, actionData.roundNumber, isGameOver);
            }
        }
    }

    private fun findSelectedAnswerId(): Long? {
        // blockingGet yields null when nothing is stored, which falls through to the else branch,
        // as does any answer that is not a SelectedAnswer.
        val userAnswer = userAnswerRepository.find().blockingGet()
        return when (userAnswer) {
            is SelectedAnswer -> userAnswer.id.toLong()
            else -> null
        }
    }

    /**
     * Emits the same game instance once the put completes; if the put fails, the error propagates
     * instead.
     */
    private fun updateGame(game: Game) = gameRepository.put(game).toSingle(Callable { game })

    private fun first(roundMap: Pair<ActionData, RoundProgress>) = roundMap.first

    private fun createPair(actionData: ActionData, progress: RoundProgress) = Pair(actionData, progress)

    private fun notifyInvalidRound() {
        clientErrorService.notify(ClientErrorService.ClientError.INVALID_ROUND_RESULT)
    }

    /**
     * Nothing runs until the returned observable is subscribed.
     */
    operator fun invoke() = observable

    /**
     * result carries the per-answer counts that become RoundResult.answerStats.
     */
    data class ActionData(val roundNumber: Long, val correctAnswer: Int, val result: List<AnswerStatData>) {
        data class AnswerStatData(val id: Int, val amount: Long)
    }

    data class RoundResult(val isGameLost: Boolean,
                           val roundNumber: Long,
                           val totalRounds: Long,
                           val answerStats: List<AnswerStats>,
                           val correctAnswerId: Int,
                           val result: Result
    ) : Serializable {
        /**
         * Marked Serializable along with its outer class, since the outer class holds a list of
         * these.
         */
        data class AnswerStats(val id: Int, val amount: Long) : Serializable
    }

}
