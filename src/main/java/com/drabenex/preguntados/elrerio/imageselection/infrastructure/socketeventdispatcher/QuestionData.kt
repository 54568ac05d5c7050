/*
 * Gson maps the question_id and image_url keys onto a question's id and image URL.
 */
package com.drabenex.preguntados.elrerio.imageselection.infrastructure.socketeventdispatcher

import com.google.gson.annotations.SerializedName

data class QuestionData(
	@SerializedName("question_id") val questionId: String,
	@SerializedName("image_url") val imageUrl: String
)
