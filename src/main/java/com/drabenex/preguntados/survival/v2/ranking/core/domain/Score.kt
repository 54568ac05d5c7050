/*
 * Holds a non-negative score; comparing returns the raw difference, and subtracting a larger score
 * throws.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.domain

data class Score(val value: Int = 0) {

    init {
        if (value < 0) throw IllegalArgumentException("invalid score must not be negative")
    }

    operator fun compareTo(score: Score) = value - score.value

    operator fun minus(score: Score) = Score(value - score.value)
}
