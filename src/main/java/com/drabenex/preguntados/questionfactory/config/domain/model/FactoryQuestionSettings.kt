/*
 * Length limits for factory questions and answers, read by Gson from snake_case keys and
 * Serializable for Java serialization.
 */
package com.drabenex.preguntados.questionfactory.config.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FactoryQuestionSettings(
    @SerializedName("question_max_size") val questionMaxSize: Int,
    @SerializedName("question_min_size") val questionMinSize: Int,
    @SerializedName("answers_min_size") val answersMinSize: Int,
    @SerializedName("answers_max_size") val answersMaxSize: Int,
    @SerializedName("image_question_max_size") val imageQuestionMaxSize: Int): Serializable
