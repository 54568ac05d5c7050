/*
 * Increments the count of questions shown in the stored game state and saves the result as a
 * Completable.
 */
package com.drabenex.triviaintro.domain.action

import com.drabenex.triviaintro.domain.model.GameState
import com.drabenex.triviaintro.domain.repository.GameStateRepository

class UpdateAnsweredQuestions(private val gameStateRepository: GameStateRepository) {

    operator fun invoke() =
        gameStateRepository.get()
            .toSingle(createGameState())
            .map { it.copy(questionsShown=it.questionsShown + 1) }
            .flatMapCompletable { gameStateRepository.set(it) }

    /**
     * The new state is stamped with the current time and both counters start at zero.
     */
    private fun createGameState() = GameState(System.currentTimeMillis(), 0, 0)

}
