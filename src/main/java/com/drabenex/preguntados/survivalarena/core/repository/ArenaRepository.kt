/*
 * Stores one Arena; get's nullable result lets callers handle its absence.
 */
package com.drabenex.preguntados.survivalarena.core.repository

import com.drabenex.preguntados.survivalarena.core.domain.Arena

interface ArenaRepository {
    fun get(): Arena?
    fun save(arena: Arena)
}
