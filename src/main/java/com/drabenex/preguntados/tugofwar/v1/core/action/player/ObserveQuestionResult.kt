/*
 * Emits the last question result each time a NEW_QUESTION event arrives. It reads the stored game
 * at that moment and asks it for lastQuestionResult().
 */
package com.drabenex.preguntados.tugofwar.v1.core.action.player

import com.drabenex.preguntados.tugofwar.v1.core.domain.Game
import com.drabenex.preguntados.tugofwar.v1.core.domain.GameChangeEvent
import com.drabenex.preguntados.tugofwar.v1.core.domain.QuestionResult
import com.drabenex.preguntados.tugofwar.v1.core.exception.GameNotCreatedException
import com.drabenex.preguntados.tugofwar.v1.core.exception.QuestionResultNotFound
import com.drabenex.preguntados.tugofwar.v1.core.repository.GameRepository
import com.drabenex.preguntados.tugofwar.v1.core.service.GameChangeEvents
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ObserveQuestionResult(
    private val gameChangeEvents: GameChangeEvents,
    private val gameRepository: GameRepository
) {

    /**
     * The game is read inside map, once per event, not when invoke is called. A missing game or a
     * missing result throws inside the operator, which ends the stream with that error.
     */
    operator fun invoke(): Observable<QuestionResult> =
        gameChangeEvents.observe()
            .filter { it == GameChangeEvent.NEW_QUESTION }
            .map { currentGame() }
            .map(QuestionResultMapper)

    private fun currentGame(): Game = gameRepository.find() ?: throw GameNotCreatedException()

    /**
     * Stateless single object shared by every subscription. It throws QuestionResultNotFound when
     * the game reports no last result.
     */
    private object QuestionResultMapper : Function<Game, QuestionResult> {

        override fun apply(game: Game): QuestionResult =
            game.lastQuestionResult() ?: throw QuestionResultNotFound()
    }
}
