/*
 * Wraps a ranking score, defaulting to zero; negatives throw IllegalArgumentException.
 */
package com.drabenex.preguntados.ranking.core.domain

data class Score(val value: Int = 0) {
    init {
        if (value < 0) throw IllegalArgumentException("invalid score must not be negative")
    }
}
