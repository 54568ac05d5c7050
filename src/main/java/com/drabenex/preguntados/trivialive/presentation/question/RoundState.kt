package com.drabenex.preguntados.trivialive.presentation.question

import com.drabenex.preguntados.trivialive.v3.core.domain.Answer
import com.drabenex.preguntados.trivialive.v3.core.domain.Question

/**
 * The round as trivia live v1's question screen shows it: its number among the rounds, the question, its answers by
 * id and its category.
 */
data class RoundState(val roundNumber: Int, val totalRounds: Int, val question: String, val answers: Map<Int, String>,
                      val category: QuestionCategory) {
    enum class QuestionCategory { ART, ENTERTAINMENT, SCIENCE, SPORT, HISTORY, GEOGRAPHY }
}

/** Turns the round's question into what the question screen shows. */
object QuestionMapper {
    @JvmStatic
    fun map(answers: List<Answer>): Map<Int, String> = answers.associate { it.id to it.text }

    @JvmStatic
    fun map(category: Question.Category): RoundState.QuestionCategory = RoundState.QuestionCategory.valueOf(category.name)
}
