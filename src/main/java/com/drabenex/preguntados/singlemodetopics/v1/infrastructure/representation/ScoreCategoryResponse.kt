/*
 * Gson model of a category's high score and goal; the JSON name field maps to category.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class ScoreCategoryResponse(
    @SerializedName("name") val category: String,
    @SerializedName("high_score") val highScore: Int,
    @SerializedName("goal") val goal: GoalResponse
)
