/*
 * Gson binding for a question with id, text, answers in received order and a raw category string.
 * As a plain class it compares by reference.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler.data

import com.google.gson.annotations.SerializedName

class QuestionData(@SerializedName("id")
                   val id: Long,
                   @SerializedName("text")
                   val text: String,
                   @SerializedName("answers")
                   val answers: List<AnswerData>,
                   @SerializedName("category")
                   val category: String)
