/*
 * Pairs a question id with its image URL, read from question_id and image_url.
 */
package com.drabenex.preguntados.elrerio.imageselection.infrastructure.socketeventdispatcher

import com.google.gson.annotations.SerializedName

data class QuestionImageData(
    @SerializedName("question_id") val questionId: String, @SerializedName("image_url") val imageUrl: String
)
