/*
 * Positions list, reordered ascending by position number when constructed.
 */
package com.drabenex.preguntados.ranking.v1.core.domain.position

data class PlayerPositions(var positions: List<PlayerPosition>) {
    init {
        positions = positions.sortedBy { it.position }
    }
}
