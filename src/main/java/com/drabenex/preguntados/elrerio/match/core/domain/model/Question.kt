/*
 * A question with its category and the answers offered for it.
 */
package com.drabenex.preguntados.elrerio.match.core.domain.model

data class Question(val id: String, val text: String, val category: Category, val answers: List<Answer>)
