package com.drabenex.preguntados.survivalarena.presentation.game.question

/**
 * The question as the arena's question screen shows it: text, category and the answers to pick.
 */
data class QuestionViewData(val text: String,
                            val category: Category,
                            val answers: List<Answer>) {

    data class Answer(val id: Long,
                      val text: String)

    enum class Category {
        ART, ENTERTAINMENT, SCIENCE, SPORT, HISTORY, GEOGRAPHY
    }
}
