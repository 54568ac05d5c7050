/*
 * Gson-mapped body holding a single leveler string.
 */
package com.drabenex.preguntados.classic.single.infrastructure.dto

import com.google.gson.annotations.SerializedName

data class ImageQuestionsFeedbackRepresentation(
    @SerializedName("leveler")
    val leveler: String
)
