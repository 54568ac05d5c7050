/*
 * Pairs a question id with the URL of its image.
 */
package com.drabenex.preguntados.elrerio.imageselection.core.domain.model

data class QuestionImage(val questionId: String, val imageUrl: String)
