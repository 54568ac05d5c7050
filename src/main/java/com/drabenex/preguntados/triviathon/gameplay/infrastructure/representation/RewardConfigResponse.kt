package com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The reward configuration inside InfoResponse; finishDate is absent when the event has no end.
 */
data class RewardConfigResponse(@SerializedName("quantity") val quantity: Int,
                                @SerializedName("high_score_multiplier") val highScoreMultiplier: Float,
                                @SerializedName("finish_date") val finishDate: Date?)
