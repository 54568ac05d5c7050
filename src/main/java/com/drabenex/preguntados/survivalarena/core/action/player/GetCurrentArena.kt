package com.drabenex.preguntados.survivalarena.core.action.player

import com.drabenex.preguntados.survivalarena.core.domain.Arena
import com.drabenex.preguntados.survivalarena.core.error.ArenaNotFoundException
import com.drabenex.preguntados.survivalarena.core.repository.ArenaRepository

/**
 * Find the current configured arena. If there is no arena
 * available it throws an [ArenaNotFoundException].
 */
class GetCurrentArena(private val arenaRepository: ArenaRepository) {

    /**
     * This runs synchronously and throws instead of emitting an error, so callers must catch
     * ArenaNotFoundException.
     */
    operator fun invoke(): Arena = arenaRepository.get() ?: throw ArenaNotFoundException()

}
