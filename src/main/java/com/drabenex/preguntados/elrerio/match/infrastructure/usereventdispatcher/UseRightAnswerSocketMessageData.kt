/*
 * Payload carrying only the question id, serialized by Gson under "question_id".
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.usereventdispatcher

import com.google.gson.annotations.SerializedName

data class UseRightAnswerSocketMessageData(
	@SerializedName("question_id")
	val questionId: String
)
