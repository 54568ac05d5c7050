package com.drabenex.preguntados.singlemode.v3.core.domain

import java.io.Serializable

/**
 * A text question of the single mode, as QuestionFactory builds it: four answers and the index
 * of the correct one.
 */
data class Question(val id: Long,
                    val text: String,
                    val category: Category,
                    val answers: List<String>,
                    val correctAnswer: Int) : Serializable
