/*
 * Carries question and answer length limits, filled from JSON through Gson's serialized names and
 * passable between components as a Serializable value.
 */
package com.drabenex.preguntados.questionsfactory.config.domain.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FactoryQuestionSettings(
        @SerializedName("question_max_size") val questionMaxSize: Int,
        @SerializedName("question_min_size") val questionMinSize: Int,
        @SerializedName("answers_min_size") val answersMinSize: Int,
        @SerializedName("answers_max_size") val answersMaxSize: Int): Serializable
