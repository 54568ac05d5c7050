/*
 * Gson form of a question, with the same two fields as the domain Question.
 */
package com.drabenex.preguntados.elrerio.imageselection.infrastructure.dispatcher

import com.google.gson.annotations.SerializedName

data class QuestionData(
    @SerializedName("question_id")
    val questionId: Long,
    @SerializedName("image_url")
    val imageUrl: String
)
