/*
 * Resolves the rewards for the position the local player finished in. The arena and the finish
 * position are read synchronously. Each missing piece throws its own exception, with the arena
 * checked first, then the position, then a matching award.
 */
package com.drabenex.preguntados.survivalarena.core.action.player

import com.drabenex.preguntados.survivalarena.core.domain.RewardsResponse
import com.drabenex.preguntados.survivalarena.core.domain.exception.FinishPositionNotFoundException
import com.drabenex.preguntados.survivalarena.core.domain.exception.RewardsNotFoundException
import com.drabenex.preguntados.survivalarena.core.error.ArenaNotFoundException
import com.drabenex.preguntados.survivalarena.core.repository.FinishedPositionRepository
import com.drabenex.preguntados.survivalarena.infrastructure.repository.InMemoryArenaRepository

class GetPlayerRewards(private val arenaRepository: InMemoryArenaRepository,
                       private val finishPositionRepository: FinishedPositionRepository) {

    operator fun invoke(): RewardsResponse {
        val arena = arenaRepository.get() ?: throw ArenaNotFoundException()
        val position = finishPositionRepository.find() ?: throw FinishPositionNotFoundException()
        // The first award in list order whose positions contain the value wins. With position 3
        // and awards covering 1 and 2 to 5, the second award applies.
        val award = arena.awards.find { it.positions.containsPosition(position.value) } ?: throw RewardsNotFoundException()

        return RewardsResponse(award.rewards, position)
    }
}
