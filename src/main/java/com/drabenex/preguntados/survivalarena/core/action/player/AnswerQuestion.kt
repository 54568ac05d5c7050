/*
 * Records the player's answer on the stored game, saves the game, and then sends that answer
 * through the send service, all in one Completable chain. If no game is stored, the chain fails
 * with GameNotCreatedException before anything is recorded or sent.
 */
package com.drabenex.preguntados.survivalarena.core.action.player

import com.drabenex.preguntados.survivalarena.core.action.GameNotCreatedException
import com.drabenex.preguntados.survivalarena.core.domain.Game
import com.drabenex.preguntados.survivalarena.core.repository.GameRepository
import com.drabenex.preguntados.survivalarena.core.service.SendAnswerService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

class AnswerQuestion(private val gameRepository: GameRepository,
                     private val sendAnswerService: SendAnswerService) {

    operator fun invoke(actionData: ActionData): Completable =
            findGame()
                    .map { recordAnswer(it, actionData) }
                    .flatMapSingle { saveGameAnswer(it) }
                    .flatMapCompletable { sendAnswer(it) }

    /**
     * Turns an empty repository result into an error, so the later steps run only when a game
     * exists.
     */
    private fun findGame() = gameRepository.find().switchIfEmpty(Maybe.error(GameNotCreatedException()))

    private fun recordAnswer(game: Game, actionData: ActionData) = game.apply { savePlayerAnswer(actionData.answerId) }

    /**
     * Saving comes before sending, so the recorded answer is already stored if the send later
     * fails.
     */
    private fun saveGameAnswer(game: Game) = gameRepository.put(game).andThen(Single.just(game))

    private fun sendAnswer(game: Game): Completable {
        // If the game holds no current player answer, this assertion throws inside the
        // flatMapCompletable mapper, and the returned Completable fails.
        val currentPlayerAnswer = game.getCurrentPlayerAnswer()!!
        return sendAnswerService.send(currentPlayerAnswer)
    }

    data class ActionData(val answerId: Long)

}
