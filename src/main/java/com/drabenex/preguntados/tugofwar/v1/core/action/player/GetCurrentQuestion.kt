/*
 * Returns the stored game's current question synchronously, throwing GameNotCreatedException when
 * the repository holds no game.
 */
package com.drabenex.preguntados.tugofwar.v1.core.action.player

import com.drabenex.preguntados.tugofwar.v1.core.domain.Question
import com.drabenex.preguntados.tugofwar.v1.core.exception.GameNotCreatedException
import com.drabenex.preguntados.tugofwar.v1.core.repository.GameRepository

class GetCurrentQuestion(private val gameRepository: GameRepository) {

    operator fun invoke(): Question =
        gameRepository.find()?.currentQuestion
            ?: throw GameNotCreatedException()
}
