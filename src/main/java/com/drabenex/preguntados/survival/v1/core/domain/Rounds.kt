package com.drabenex.preguntados.survival.v1.core.domain

/**
 * The rounds of a survival game in the order their questions arrived; the last one is the current.
 */
class Rounds {

    private val rounds = mutableListOf<Round>()

    fun addQuestion(round: Round) {
        rounds.add(round)
    }

    fun currentQuestion(): Round? = rounds.lastOrNull()

    fun hasCurrentQuestion(): Boolean = rounds.isNotEmpty()

    fun isCurrentQuestionAnswered(): Boolean = currentQuestion()?.isAnswered() ?: false

    fun correctAnswersCount(): Int = rounds.count { it.isPlayerAnsweredOk() }
}
