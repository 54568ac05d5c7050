/*
 * Gson model of a question: its id, category, text and answer list. The JSON key `correct_answer`
 * is mapped onto the property `correct`.
 */
package com.drabenex.extrachance.infrastructure.service

import com.google.gson.annotations.SerializedName

data class QuestionResponse(@SerializedName("id") val id: Int,
                            @SerializedName("category") val category: String,
                            @SerializedName("text") val text: String,
                            @SerializedName("answers") val answers: List<String>,
                            @SerializedName("correct_answer") val correct: Int)
