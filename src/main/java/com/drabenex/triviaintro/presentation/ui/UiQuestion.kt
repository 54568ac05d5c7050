/*
 * Presentation copy of a question; the secondary constructor maps a domain Question field by
 * field, converting its category through UiCategoryKt.toUiCategory.
 */
package com.drabenex.triviaintro.presentation.ui

import com.drabenex.triviaintro.domain.model.Question

data class UiQuestion(
        val category: UiCategory,
        val question: String,
        val answers: List<String>,
        val correctAnswer: Int
) {

    constructor(question: Question) : this(
            UiCategoryKt.toUiCategory(question.category),
            question.text,
            question.answers,
            question.correctAnswer
    )
}
