package com.drabenex.preguntados.survivalarena.core.action.player

import com.drabenex.preguntados.survivalarena.core.domain.Award
import com.drabenex.preguntados.survivalarena.core.error.AwardsNotFoundException
import com.drabenex.preguntados.survivalarena.core.repository.ArenaRepository

/**
 * Return the current arena's awards. If there are no current awards
 * an [AwardsNotFoundException] is thrown.
 */
class GetCurrentAwards(private val arenaRepository: ArenaRepository) {

    /**
     * This also throws when the arena exists but getAwards returns null. An empty list is returned
     * as is.
     */
    operator fun invoke(): List<Award> = arenaRepository.get()?.awards ?: throw AwardsNotFoundException()

}
