/*
 * Outgoing answer message serialized with Gson. JSON keys come from @SerializedName, type defaults
 * to "ANSWER_QUESTION", and of() nests the question and answer ids inside the data object.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.usereventdispatcher

import com.google.gson.annotations.SerializedName

internal data class AnswerQuestionSocketMessage(
	@SerializedName("connection_id")
	val connectionId: String,

	@SerializedName("type")
	val type: String = "ANSWER_QUESTION",

	@SerializedName("data")
	val data: AnswerQuestionSocketMessageData
) {
	companion object {
		fun of(
			connectionId: String,
			questionId: String,
			answerId: String
		) = AnswerQuestionSocketMessage(
			connectionId = connectionId,
			data = AnswerQuestionSocketMessageData(
				questionId = questionId,
				answerId = answerId
			)
		)
	}
}
