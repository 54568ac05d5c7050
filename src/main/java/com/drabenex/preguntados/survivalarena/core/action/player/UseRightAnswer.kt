/*
 * Spends a right-answer power-up on the current question of the stored game. invoke loads the game
 * and then runs four steps strictly in order through andThen: send the right answer for the
 * current question, mark the use on the game and store it, discount one right answer, and record
 * the analytics event. A failure in any step stops the steps after it. So the discount only
 * happens after the answer was sent and the game was saved.
 */
package com.drabenex.preguntados.survivalarena.core.action.player

import com.drabenex.preguntados.survivalarena.core.action.GameNotCreatedException
import com.drabenex.preguntados.survivalarena.core.domain.Game
import com.drabenex.preguntados.survivalarena.core.domain.exception.CurrentQuestionNotFoundException
import com.drabenex.preguntados.survivalarena.core.repository.GameRepository
import com.drabenex.preguntados.survivalarena.core.service.EconomyService
import com.drabenex.preguntados.survivalarena.core.service.SendAnswerService
import com.drabenex.preguntados.survivalarena.core.tracking.SurvivalArenaAnalytics
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

class UseRightAnswer(
    private val gameRepository: GameRepository,
    private val sendAnswerService: SendAnswerService,
    private val survivalArenaAnalytics: SurvivalArenaAnalytics,
    private val economyService: EconomyService
) {

    operator fun invoke(): Completable =
        findGame()
                .flatMapCompletable { game ->
                    sendRightAnswer(game)
                        .andThen(saveRightAnswerUse(game))
                        .andThen(discountRightAnswer())
                        .andThen(trackRightAnswer())
                }

    /**
     * An empty repository becomes a GameNotCreatedException error, so invoke fails before any step
     * runs.
     */
    private fun findGame(): Single<Game> =
        gameRepository.find()
            .switchIfEmpty(Maybe.error(GameNotCreatedException()))
            .toSingle()

    /**
     * If the game has no current round or question, findCurrentQuestionId throws inside map. That
     * error ends the whole chain before anything is saved, discounted or tracked.
     */
    private fun sendRightAnswer(game: Game): Completable =
        Single.just(game)
            .map { findCurrentQuestionId(it) }
            .flatMapCompletable { sendAnswerService.sendRightAnswer(it) }

    private fun saveRightAnswerUse(game: Game) =
        Single.just(game)
            .flatMap(this::markRightAnswerUse)
            .flatMapCompletable(gameRepository::put)

    private fun discountRightAnswer() =
        Completable.fromAction(::discountOneRightAnswer)

    private fun markRightAnswerUse(game: Game): Single<Game> =
        Single.fromCallable { saveRightAnswerUseOnGame(game) }

    private fun trackRightAnswer() =
        Completable.fromAction(this::trackRightAnswerEvent)

    private fun findCurrentQuestionId(game: Game) =
        game.getCurrentRound()?.question?.id ?: throw CurrentQuestionNotFoundException()

    private fun saveRightAnswerUseOnGame(game: Game): Game {
        game.saveRightAnswerUse()

        return game
    }

    private fun trackRightAnswerEvent() =
        survivalArenaAnalytics.trackRightAnswer()

    private fun discountOneRightAnswer() =
        economyService.discountOneRightAnswer()
}
