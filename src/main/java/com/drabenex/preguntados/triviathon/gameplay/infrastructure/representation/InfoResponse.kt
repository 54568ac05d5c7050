package com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation

import com.google.gson.annotations.SerializedName

/**
 * The triviathon info that InfoClient receives: the player's high score and the reward configuration.
 */
data class InfoResponse(@SerializedName("high_score") val highScore: Int,
                        @SerializedName("config") val config: RewardConfigResponse?)
