package com.drabenex.preguntados.survivalarena.core.domain

/**
 * The rounds of one arena game in arrival order; the last one is the current round.
 */
class Rounds {

    private val rounds = mutableListOf<Round>()

    fun add(round: Round) {
        rounds.add(round)
    }

    fun current(): Round? = rounds.lastOrNull()

    fun hasCurrent(): Boolean = rounds.isNotEmpty()

    fun isCurrentFinished(): Boolean = current()?.hasResult() ?: false

    fun count(): Int = rounds.size

    fun correctCount(): Int = rounds.count { it.playerAnsweredOk() }
}
