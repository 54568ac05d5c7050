package com.drabenex.preguntados.tugofwar.v1.core.domain

/**
 * Points of a player or a team; scores compare by their value.
 */
data class Score(val value: Int) : Comparable<Score> {

    fun add(score: Score): Score = Score(value + score.value)

    override fun compareTo(other: Score): Int = value.compareTo(other.value)
}
