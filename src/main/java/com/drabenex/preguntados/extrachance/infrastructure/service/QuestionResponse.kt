/*
 * Gson-mapped question with an id, a category, its text, the answer strings and an integer for the
 * correct answer.
 */
package com.drabenex.preguntados.extrachance.infrastructure.service

import com.google.gson.annotations.SerializedName

data class QuestionResponse(@SerializedName("id") val id: Int,
                            @SerializedName("category") val category: String,
                            @SerializedName("text")val text: String,
                            @SerializedName("answers")val answers: List<String>,
                            @SerializedName("correct_answer")val correct: Int)
