/*
 * Returns the finish time computed by the stored game, and throws GameNotCreatedException when the
 * repository holds no game.
 */
package com.drabenex.preguntados.tugofwar.v1.core.action.player

import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.tugofwar.v1.core.exception.GameNotCreatedException
import com.drabenex.preguntados.tugofwar.v1.core.repository.GameRepository

class GetGameFinishTime(private val gameRepository: GameRepository) {

    operator fun invoke(): Time =
        gameRepository.find()?.finishTime()
            ?: throw GameNotCreatedException()
}
