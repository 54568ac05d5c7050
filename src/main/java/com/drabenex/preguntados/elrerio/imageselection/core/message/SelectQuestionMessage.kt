/*
 * Builds the message sent when a question is picked, sending the connection id and nesting the
 * question id under "data".
 */
package com.drabenex.preguntados.elrerio.imageselection.core.message

import com.google.gson.annotations.SerializedName

data class SelectQuestionMessage(
    @SerializedName("connection_id")
    val connectionId: String,
    @SerializedName("data")
    val data: SelectQuestionMessageData
) {

    companion object {
        fun of(connectionId: String, questionId: Long) =
            SelectQuestionMessage(connectionId, SelectQuestionMessageData(questionId))
    }

    /**
     * This is declared in the body rather than the constructor, so it is left out of equals,
     * hashCode and copy, but Gson still writes it as "type".
     */
    @SerializedName("type")
    val type = "IMAGE_SELECTED"
}
