/*
 * Non-negative score that defaults to zero; a negative value throws IllegalArgumentException on
 * construction.
 */
package com.drabenex.preguntados.ranking.v4.core.domain.position

data class Score(val value: Int = 0) {
    init {
        if (value < 0) {
            throw IllegalArgumentException("invalid score must not be negative")
        }
    }
}
