/*
 * Spends a right-answer power-up. It loads the stored game, sends the right-answer request for the
 * current question, marks the use on the game and saves it, deducts one from the economy, then
 * records an analytics event. Each step is a Completable chained with andThen, so the steps run
 * strictly in that order on subscription.
 */
package com.drabenex.preguntados.survival.v2.core.action.player

import com.drabenex.preguntados.survival.v2.core.action.GameNotCreatedException
import com.drabenex.preguntados.survival.v2.core.domain.CurrentQuestionNotFoundException
import com.drabenex.preguntados.survival.v2.core.domain.Game
import com.drabenex.preguntados.survival.v2.core.repository.GameRepository
import com.drabenex.preguntados.survival.v2.core.service.EconomyService
import com.drabenex.preguntados.survival.v2.core.service.SendAnswerService
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

class UseRightAnswer(private val gameRepository: GameRepository,
                     private val sendAnswerService: SendAnswerService,
                     private val survivalAnalytics: SurvivalAnalytics,
                     private val economyService: EconomyService) {

    /**
     * andThen starts each step only after the previous one completes. Any error stops the chain,
     * so a failed send leaves the game unsaved, nothing deducted and nothing tracked.
     */
    operator fun invoke(): Completable = findGameSingle()
        .flatMapCompletable { game ->
            sendRightAnswerAction(game)
                .andThen(saveRightAnswerUsage(game))
                .andThen(discountRightAnswerAction())
                .andThen(trackRightAnswerAction())
        }

    /**
     * An empty repository becomes GameNotCreatedException instead of an empty completion.
     */
    private fun findGameSingle(): Single<Game> = gameRepository.find().switchIfEmpty(Maybe.error(GameNotCreatedException())).toSingle()

    private fun sendRightAnswerAction(game: Game): Completable = Single.just(game)
        .map { getCurrentQuestionId(it) }
        .flatMapCompletable { sendAnswerService.sendRightAnswer(it) }

    private fun getCurrentQuestionId(game: Game): Long =
        game.currentRound?.question?.id ?: throw CurrentQuestionNotFoundException()

    private fun saveRightAnswerUsage(game: Game): Completable = Single.just(game)
        .flatMap { markRightAnswerUsedSingle(it) }
        .flatMapCompletable { gameRepository.put(it) }

    private fun markRightAnswerUsedSingle(game: Game): Single<Game> = Single.fromCallable { markRightAnswerUsed(game) }

    /**
     * Mutates the given game in place and returns the same instance so it can be passed on to put.
     */
    private fun markRightAnswerUsed(game: Game): Game {
        game.saveRightAnswerUse()
        return game
    }

    /**
     * Wrapped in fromAction so the deduction runs only when the chain reaches it, not when the
     * chain is built.
     */
    private fun discountRightAnswerAction(): Completable = Completable.fromAction { discountOneRightAnswer() }

    private fun discountOneRightAnswer() = economyService.discountOneRightAnswer()

    private fun trackRightAnswerAction(): Completable = Completable.fromAction { trackRightAnswer() }

    private fun trackRightAnswer() = survivalAnalytics.trackRightAnswer()
}
