/*
 * Holds the question id, which Gson writes under the "question_id" key.
 */
package com.drabenex.preguntados.elrerio.imageselection.core.message

import com.google.gson.annotations.SerializedName

data class SelectQuestionMessageData(
    @SerializedName("question_id")
    val questionId: Long
)
