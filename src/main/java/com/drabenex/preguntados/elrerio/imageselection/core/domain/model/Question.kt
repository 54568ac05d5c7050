/*
 * Pairs one question's numeric id with the URL of its image.
 */
package com.drabenex.preguntados.elrerio.imageselection.core.domain.model

data class Question(
    val questionId: Long,
    val imageUrl: String
)
