/*
 * Returns the stored game's points configuration. Whenever the lookup yields null, it throws
 * ConfigurationNotCreatedException rather than GameNotCreatedException.
 */
package com.drabenex.preguntados.tugofwar.v1.core.action.player

import com.drabenex.preguntados.tugofwar.v1.core.domain.Points
import com.drabenex.preguntados.tugofwar.v1.core.exception.ConfigurationNotCreatedException
import com.drabenex.preguntados.tugofwar.v1.core.repository.GameRepository

class GetPointsConfiguration(private val gameRepository: GameRepository) {

    operator fun invoke(): Points =
        gameRepository.find()?.pointsConfiguration
            ?: throw ConfigurationNotCreatedException()
}
