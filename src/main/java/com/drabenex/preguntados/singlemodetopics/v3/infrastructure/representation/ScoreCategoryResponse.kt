/*
 * A category's score as JSON: the type key fills category and high_score fills highScore, plus its
 * goal and an optional channel that defaults to null.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class ScoreCategoryResponse(
        @SerializedName("type")
        val category: String,
        @SerializedName("high_score")
        val highScore: Int,
        @SerializedName("goal")
        val goal: GoalResponse,
        @SerializedName("channel")
        val channel: ChannelResponse? = null
)
