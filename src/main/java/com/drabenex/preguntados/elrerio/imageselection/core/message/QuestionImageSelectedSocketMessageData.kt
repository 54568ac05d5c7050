/*
 * Gson payload holding only the question id, serialized as question_id.
 */
package com.drabenex.preguntados.elrerio.imageselection.core.message

import com.google.gson.annotations.SerializedName

data class QuestionImageSelectedSocketMessageData(
	@SerializedName("question_id") val questionId: String
)
