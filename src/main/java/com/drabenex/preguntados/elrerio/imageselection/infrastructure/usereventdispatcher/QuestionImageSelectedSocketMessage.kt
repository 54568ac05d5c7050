/*
 * Socket payload sent when a question image is selected, with Gson key names set by annotations
 * and a fixed default type. The of factory fills in the connection and question ids.
 */
package com.drabenex.preguntados.elrerio.imageselection.infrastructure.usereventdispatcher

import com.google.gson.annotations.SerializedName

data class QuestionImageSelectedSocketMessage(
    @SerializedName("connection_id")
    val connectionId: String,
    @SerializedName("type")
    val type: String = "IMAGE_SELECTED",
    @SerializedName("data")
    val data: QuestionImageSelectedSocketMessageData
) {
    companion object {
        /**
         * Example: of("c1", "q7") gives connection_id "c1", type "IMAGE_SELECTED" and
         * data.question_id "q7" under Gson.
         */
        fun of(connectionId: String, questionId: String): QuestionImageSelectedSocketMessage {
            return QuestionImageSelectedSocketMessage(
                connectionId = connectionId,
                data = QuestionImageSelectedSocketMessageData(questionId)
            )
        }
    }
}
