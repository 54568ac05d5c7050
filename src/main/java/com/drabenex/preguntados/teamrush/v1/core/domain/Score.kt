/*
 * Wraps an integer score, zero by default, with comparison and arithmetic operators.
 */
package com.drabenex.preguntados.teamrush.v1.core.domain

data class Score(val value: Int = 0) {

    operator fun compareTo(score: Score) = value.compareTo(score.value)

    operator fun plus(score: Score) = Score(score.value + value)

    /**
     * The result can be negative: Score(3) minus Score(5) gives Score(-2).
     */
    operator fun minus(score: Score) = Score(value - score.value)
}
