/*
 * A serializable question with its text, category, answer strings and correctAnswer; serializing
 * it also needs Category to be serializable.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.question

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category

import java.io.Serializable

data class Question(
    val id: Long,
    val text: String,
    val category: Category,
    val answers: List<String>,
    val correctAnswer: Int
) : Serializable
