/*
 * Carries the reward settings read from JSON: a reward quantity and a high-score multiplier, both
 * required integers with no defaults.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class RewardConfigRepresentation(@SerializedName("rewardQuantity")
                                      val rewardQuantity: Int,
                                      @SerializedName("highScoreMultiplier")
                                      val highScoreMultiplier: Int)
