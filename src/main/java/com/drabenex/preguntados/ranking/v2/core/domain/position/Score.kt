/*
 * Wraps a non-negative score that defaults to zero; a negative value throws
 * IllegalArgumentException.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.position

data class Score(val value: Int = 0) {
    init {
        require(value >= 0) { "invalid score must not be negative" }
    }
}
