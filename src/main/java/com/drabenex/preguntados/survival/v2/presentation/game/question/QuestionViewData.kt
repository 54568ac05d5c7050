/*
 * Holds the text, category and answer choices that a question screen shows, with each answer keyed
 * by a numeric id.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.question

data class QuestionViewData(val text: String,
                            val category: Category,
                            val answers: List<Answer>) {

    data class Answer(val id: Long,
                      val text: String)

    enum class Category {
        ART, ENTERTAINMENT, SCIENCE, SPORT, HISTORY, GEOGRAPHY
    }

}
