/*
 * Gson-serialized socket message that reports a selected question image; the question id travels
 * nested under the data key.
 */
package com.drabenex.preguntados.elrerio.imageselection.core.message

import com.google.gson.annotations.SerializedName

data class QuestionImageSelectedSocketMessage(
	@SerializedName("connection_id") val connectionId: String,
	@SerializedName("type") val type: String = "IMAGE_SELECTED",
	@SerializedName("data") val data: QuestionImageSelectedSocketMessageData
) {
	
	companion object {
		/**
		 * Leaves type at its IMAGE_SELECTED default and wraps the id.
		 */
		fun of(connectionId: String, questionId: String) =
				QuestionImageSelectedSocketMessage(
					connectionId,
					data = QuestionImageSelectedSocketMessageData(questionId)
				)
		
	}
}
