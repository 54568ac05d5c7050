/*
 * Wraps player positions, sorted ascending by position when built; equal positions keep their
 * input order.
 */
package com.drabenex.preguntados.ranking.v4.core.domain.position

data class PlayerPositions(var positions: List<PlayerPosition>) {

    init {
        positions = positions.sortedBy { it.position }
    }
}
