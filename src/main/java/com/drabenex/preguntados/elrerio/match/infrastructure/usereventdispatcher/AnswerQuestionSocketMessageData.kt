/*
 * Payload of an answer message; answerId is written under the JSON key "selected_answer_id", not
 * "answer_id".
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.usereventdispatcher

import com.google.gson.annotations.SerializedName

internal data class AnswerQuestionSocketMessageData(
	@SerializedName("question_id")
	val questionId: String,

	@SerializedName("selected_answer_id")
	val answerId: String
)
