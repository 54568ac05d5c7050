/*
 * Player score that rejects negative values at construction and defaults to zero.
 */
package com.drabenex.preguntados.ranking.v1.core.domain.position

data class Score(val value : Int = 0) {
    init {
        if (value < 0) throw IllegalArgumentException("invalid score must not be negative")
    }
}
