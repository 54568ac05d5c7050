/*
 * Holds the positions re-sorted ascending by position, so 3, 1, 2 becomes 1, 2, 3.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.domain

data class PlayerPositions constructor(var positions: List<PlayerPosition>) {
    init {
        positions = positions.sortedBy { it.position }
    }
}
