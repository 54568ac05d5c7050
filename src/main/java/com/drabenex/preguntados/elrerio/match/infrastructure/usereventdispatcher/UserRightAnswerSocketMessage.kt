/*
 * Outgoing right-answer message for Gson: a connection id, a type defaulting to "RIGHT_ANSWER",
 * and a data object holding the question id, which of() builds from two strings.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.usereventdispatcher

import com.google.gson.annotations.SerializedName

internal class UserRightAnswerSocketMessage(
	@SerializedName("connection_id")
	val connectionId: String,

	@SerializedName("type")
	val type: String = "RIGHT_ANSWER",

	@SerializedName("data")
	val data: UseRightAnswerSocketMessageData
) {
	companion object {
		fun of(
			connectionId: String,
			questionId: String,
		) = UserRightAnswerSocketMessage(
			connectionId = connectionId,
			data = UseRightAnswerSocketMessageData(
				questionId = questionId,
			)
		)
	}
}
