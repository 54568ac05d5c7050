/*
 * Receives a backup question from JSON. Every parameter has a default, so Kotlin emits a
 * no-argument constructor, and Gson leaves any missing key at these defaults.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation

import com.google.gson.annotations.SerializedName

/**
 * The nullable text, category, media and answers fields stay null when their keys are absent.
 */
data class BackupQuestionResponse(
                                     @SerializedName("id") val id: Long = 0,
                                     @SerializedName("text") val text: String? = null,
                                     @SerializedName("correct") val correct: Int = 0,
                                     @SerializedName("category") val category: String? = null,
                                     @SerializedName("base_url") val base_url: String? = null,
                                     @SerializedName("media_type") val media_type: String? = null,
                                     @SerializedName("answers") val answers: List<String>? = null)
