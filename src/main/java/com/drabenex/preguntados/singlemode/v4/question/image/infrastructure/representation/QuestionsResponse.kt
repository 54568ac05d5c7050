/*
 * Models one question decoded by Gson: its text, category, media type and answer list, optional
 * media and base URL, the correct answer's index, and an optional backup question.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class QuestionsResponse(
        @SerializedName("id")
        val id: Long = 0,
        @SerializedName("text")
        val text: String,
        @SerializedName("media")
        val media: MediaResponse? = null,
        @SerializedName("category")
        val category: String,
        @SerializedName("base_url")
        val base_url: String? = null,
        @SerializedName("media_type")
        val media_type: String,
        @SerializedName("answers")
        val answers: List<String>,
        @SerializedName("correct")
        val correct: Int = 0,
        @SerializedName("backup_question")
        val backup_question: BackupQuestionResponse? = null)
