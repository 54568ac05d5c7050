package com.drabenex.preguntados.trivialive.v2.presentation.question

/**
 * The round's question as trivia live v2's question screen shows it: its text, the answers by id, the round number
 * and the category.
 */
data class QuestionState(val question: String, val answers: Map<Int, String>, val roundNumber: Int, val category: String)
