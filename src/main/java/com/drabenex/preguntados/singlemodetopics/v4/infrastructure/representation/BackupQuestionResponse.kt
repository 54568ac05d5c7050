/*
 * Gson-mapped backup question, where the JSON field correct is read into correctAnswer.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class BackupQuestionResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("text") val text: String,
    @SerializedName("category") val category: String,
    @SerializedName("correct") val correctAnswer: Int,
    @SerializedName("answers") val answers: List<String>
) {

    /**
     * Only the shared fields are copied. Media, image URLs and backupQuestion stay null, so the
     * resulting question's hasBackup() returns false.
     */
    fun toQuestionResponse(): QuestionsResponse =
        QuestionsResponse(
            id = id,
            text = text,
            category = category,
            answers = answers,
            correctAnswer = correctAnswer,
            media = null,
            mediaUrls = null
        )
}
