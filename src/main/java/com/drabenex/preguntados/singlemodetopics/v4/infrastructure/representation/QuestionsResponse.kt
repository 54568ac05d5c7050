/*
 * Gson-mapped question with its answers, the JSON field correct read into correctAnswer, optional
 * media and per-resolution image URLs, and an optional nested backup question.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class QuestionsResponse(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("text") val text: String,
    @SerializedName("media") val media: MediaResponse?,
    @SerializedName("category") val category: String,
    @SerializedName("answers") val answers: List<String>,
    @SerializedName("correct") val correctAnswer: Int = 0,
    @SerializedName("backup_question") val backupQuestion: BackupQuestionResponse? = null,
    @SerializedName("image_resolutions_urls") val mediaUrls: Map<String, String>? = null
) {

    /**
     * True only when a backup question is present. Questions built by
     * BackupQuestionResponse.toQuestionResponse never have one.
     */
    fun hasBackup(): Boolean = backupQuestion != null

}
