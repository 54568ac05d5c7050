/*
 * Holds reward settings: a reward quantity, a high-score multiplier and an optional finish_date
 * that Gson turns into a java.util.Date.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation

import com.google.gson.annotations.SerializedName
import java.util.Date

data class RewardConfigResponse(
        @SerializedName("reward_quantity")
        val quantity: Int = 0,
        @SerializedName("high_score_multiplier")
        val highScoreMultiplier: Float = 0.0f,
        @SerializedName("finish_date")
        val finishDate: Date? = null)
