/*
 * Holds a question ready for display: its text, one of six fixed categories, and its answer
 * choices, each an id with text.
 */
package com.drabenex.preguntados.survival.v1.presentation.game.question

data class QuestionViewData(val text: String,
                            val category: Category,
                            val answers: List<Answer>) {

    data class Answer(val id: Long, val text: String)

    enum class Category {
        ART,
        ENTERTAINMENT,
        SCIENCE,
        SPORT,
        HISTORY,
        GEOGRAPHY
    }
}
