/*
 * Serializable trivia question in one of six categories; construction fails unless the text is
 * non-blank and there are exactly four answers.
 */
package com.drabenex.preguntados.trivialive.v3.core.domain

import java.io.Serializable

data class Question(val text: String, val category: Category, val answers: List<Answer>) : Serializable {

    init {
        require(!text.isBlank()) { "A Question cannot be blank" }
        require(answers.size == 4) { "A question must have 4 answers" }
    }

    enum class Category {
        ART, ENTERTAINMENT, SCIENCE, SPORT, HISTORY, GEOGRAPHY
    }
}
