/*
 * Holds a high score and an optional reward configuration, decoded by Gson from high_score and
 * reward_config.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class InfoResponse(
        @SerializedName("high_score")
        val highScore: Int = 0,
        @SerializedName("reward_config")
        val config: RewardConfigResponse? = null)
