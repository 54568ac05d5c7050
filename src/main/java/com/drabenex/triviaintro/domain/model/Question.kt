/*
 * Trivia question whose category is resolved from a name once, at construction.
 */
package com.drabenex.triviaintro.domain.model

import java.util.Locale

data class Question(
        val text: String,
        private val categoryName: String,
        val answers: List<String>,
        val correctAnswer: Int
) {

    val category: Category

    init {
        // Case-insensitive match; a name with no matching constant makes first throw, e.g.
        // "SPORTS" gives Sports.
        category = Category.values().first { it.name.uppercase(Locale.ENGLISH) == categoryName.uppercase(Locale.ENGLISH) }
    }

    enum class Category {
        Science, Sports, Geography, Arts, Entertainment, History
    }
}
