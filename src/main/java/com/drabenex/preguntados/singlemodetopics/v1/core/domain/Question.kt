/*
 * A topics question: its text, category, answers and the index of the correct answer.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.domain


import java.io.Serializable

data class Question(
    val id: Long,
    val text: String,
    val category: Category,
    val answers: List<String>,
    val correctAnswer: Int
) : Serializable
