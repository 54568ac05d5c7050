/*
 * Nested data object that carries the selected question id under the question_id key.
 */
package com.drabenex.preguntados.elrerio.imageselection.infrastructure.usereventdispatcher

import com.google.gson.annotations.SerializedName

data class QuestionImageSelectedSocketMessageData(
    @SerializedName("question_id")
    val questionId: String
)
