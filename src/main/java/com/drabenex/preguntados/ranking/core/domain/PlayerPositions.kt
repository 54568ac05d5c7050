/*
 * Stores ranking entries sorted ascending by position at construction; ties keep order.
 */
package com.drabenex.preguntados.ranking.core.domain

data class PlayerPositions(var positions: List<PlayerPosition>){
    init {
        this.positions = this.positions.sortedBy { it.position }
    }
}
