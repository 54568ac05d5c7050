/*
 * Holds at most one Arena in memory; save replaces it, and get returns the latest one or null
 * before any save.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.repository

import com.drabenex.preguntados.survivalarena.core.domain.Arena
import com.drabenex.preguntados.survivalarena.core.repository.ArenaRepository

class InMemoryArenaRepository : ArenaRepository {

    private var arenaRepository: Arena? = null

    override fun get(): Arena? {
        return arenaRepository
    }

    override fun save(arena: Arena) {
        arenaRepository = arena
    }

}
