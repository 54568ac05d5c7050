/*
 * Turns each incoming ActionData into a Round for the caller. Each emission is first checked
 * against the last stored round number, and the stored game is marked lost when the round is not
 * the direct successor of the stored one. The game's new round is then started and saved, the
 * round progress is overwritten with the received numbers, and the game is read back with the
 * inventory to build the Round.
 */
package com.drabenex.preguntados.trivialive.v3.core.action

import com.drabenex.preguntados.trivialive.v3.core.domain.Answer
import com.drabenex.preguntados.trivialive.v3.core.domain.Game
import com.drabenex.preguntados.trivialive.v3.core.domain.Question
import com.drabenex.preguntados.trivialive.v3.core.domain.RoundProgress
import com.drabenex.preguntados.trivialive.v3.core.domain.inventory.Inventory
import com.drabenex.preguntados.trivialive.v3.core.domain.inventory.InventoryRepository
import com.drabenex.preguntados.trivialive.v3.core.repository.GameRepository
import com.drabenex.preguntados.trivialive.v3.core.repository.RoundProgressRepository
import com.drabenex.preguntados.trivialive.v3.core.service.ClientErrorService
import com.drabenex.preguntados.trivialive.v3.core.tracker.GameAnalytics
import java.io.Serializable
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import org.joda.time.DateTime

class StartNewRound(
    private val actionDataObserver: Observable<ActionData>,
    private val gameRepository: GameRepository,
    private val roundProgressRepository: RoundProgressRepository,
    private val gameAnalytics: GameAnalytics,
    private val clientErrorService: ClientErrorService,
    private val inventoryRepository: InventoryRepository
) {

    /**
     * Both checks read the stored round progress, so saveRoundProgress must run after them, or
     * they would compare the received round with itself.
     */
    operator fun invoke(): Observable<Round> = actionDataObserver
        .flatMap { validateRound(it) }
        .flatMap { loseGameIfRoundSkipped(it) }
        .flatMap { saveStartedGame().andThen(saveRoundProgress(it)).andThen(buildRound(it)).toObservable() }

    /**
     * The predicate holds when the stored round is neither roundNumber - 1 nor 0, e.g. stored 2
     * with received 5; notifyInvalidRound is the action handed to doIfItsTrue, and the mapper then
     * swaps whatever it emits for the original action data.
     */
    private fun validateRound(actionData: ActionData): Observable<ActionData> =
        StartNewRoundKt.doIfItsTrue(findLastRoundNumber(), NotPreviousOrFirstRoundPredicate(actionData)) { notifyInvalidRound() }
            .map(ActionDataMapper(actionData))
            .toObservable()

    private fun notifyInvalidRound() {
        clientErrorService.notify(ClientErrorService.ClientError.INVALID_RECEIVED_ROUND)
    }

    /**
     * With no stored progress the last number is 0, so round 1 gives a false predicate (0 == 1 -
     * 1), while a first seen round 3 gives true and the loseGame completable is handed to
     * executeIfTrue; the action data is re-emitted after it completes.
     */
    private fun loseGameIfRoundSkipped(actionData: ActionData): Observable<ActionData> =
        StartNewRoundKt.executeIfTrue(findLastRoundNumber(), NotPreviousRoundPredicate(actionData), loseGame())
            .andThen(Observable.just(actionData))

    /**
     * Falls back to 0 when there is no current progress, the value
     * NotPreviousOrFirstRoundPredicate excludes.
     */
    private fun findLastRoundNumber(): Single<Long> =
        roundProgressRepository.findCurrent()
            .map(RoundNumberMapper)
            .toSingle(0L)

    private fun saveStartedGame(): Completable =
        gameRepository.find()
            .map(GameNewRoundStarter)
            .flatMapCompletable { gameRepository.put(it) }

    private fun saveRoundProgress(data: ActionData): Completable =
        roundProgressRepository.put(RoundProgress(data.roundNumber, data.totalRounds))

    /**
     * Reads the game only after the round start and any loss were saved, so isGameLost and the
     * right-answer flag reflect this round.
     */
    private fun buildRound(actionData: ActionData): Single<Round> =
        gameRepository.find()
            .zipWith(inventoryRepository.get(),
                BiFunction<Game, Inventory, Round> { game, inventory ->
                    trackGameStart(actionData, game)
                    Round(
                        actionData.roundNumber,
                        actionData.totalRounds,
                        createQuestion(actionData),
                        actionData.expirationDateTime,
                        game.state == Game.State.LOST,
                        isRightAnswerAvailable(
                            game,
                            inventory,
                            actionData.roundNumber,
                            actionData.totalRounds
                        ),
                        inventory.rightAnswers
                    )
                }
            )

    /**
     * Only round 1 triggers the start event; later rounds skip it.
     */
    private fun trackGameStart(data: ActionData, game: Game) {
        if (data.roundNumber == FIRST_ROUND_NUMBER) {
            gameAnalytics.trackStartGame(game.gameId)
        }
    }

    private fun createQuestion(data: ActionData) =
        Question(
            data.question.text,
            StartNewRoundKt.toQuestionCategory(data.question.category),
            createAnswers(data)
        )

    private fun createAnswers(data: ActionData) =
        data.question.answers.map { Answer(it.id, it.text) }

    private fun loseGame() = gameRepository.find()
        .map(GameLoser)
        .flatMapCompletable { gameRepository.put(it) }


    private fun isSameRound(first: Long, second: Long) = first == second

    /**
     * False for a lost game, for the final round (e.g. round 12 of 12), once rightAnswerUsed is
     * set, or when inventory.hasRightAnswers() is false.
     */
    private fun isRightAnswerAvailable(
        game: Game,
        inventory: Inventory,
        roundNumber: Long,
        totalRounds: Long
    ) = game.state != Game.State.LOST && isSameRound(roundNumber, totalRounds).not() && game.rightAnswerUsed.not() && inventory.hasRightAnswers()

    companion object {
        private const val FIRST_ROUND_NUMBER = 1L
    }

    /**
     * roundNumber is compared with the stored progress, and totalRounds marks which round is the
     * last.
     */
    data class ActionData(
        val roundNumber: Long,
        val totalRounds: Long,
        val question: QuestionActionData,
        val expirationDateTime: DateTime
    )

    data class QuestionActionData(
        val text: String,
        val category: Category,
        val answers: List<AnswerActionData>
    ) {
        enum class Category {
            ART, ENTERTAINMENT, SCIENCE, SPORT, HISTORY, GEOGRAPHY
        }
    }

    data class AnswerActionData(val id: Int, val text: String)

    /**
     * rightAnswers carries the inventory count even when rightAnswerAvailable is false.
     */
    data class Round(
        val number: Long,
        val totalRounds: Long,
        val question: Question,
        val expirationTime: DateTime,
        val isGameLost: Boolean,
        val rightAnswerAvailable: Boolean,
        val rightAnswers: Int
    ) : Serializable
}
