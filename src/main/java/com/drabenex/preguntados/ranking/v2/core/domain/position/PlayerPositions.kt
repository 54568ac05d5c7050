/*
 * Holds player positions, sorted ascending by position when constructed.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.position

data class PlayerPositions(var positions: List<PlayerPosition>) {

    init {
        // Assigning positions later skips this sort.
        positions = positions.sortedBy { it.position }
    }

}
