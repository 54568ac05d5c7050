/*
 * Increments correctAnswers in the stored game state and saves it.
 */
package com.drabenex.triviaintro.domain.action

import com.drabenex.triviaintro.domain.repository.GameStateRepository

class UpdateCorrectAnswers(private val gameStateRepository: GameStateRepository) {

    operator fun invoke() =
        gameStateRepository.get()
            .map { it.copy(correctAnswers=it.correctAnswers + 1) }
            .flatMapCompletable { gameStateRepository.set(it) }

}
