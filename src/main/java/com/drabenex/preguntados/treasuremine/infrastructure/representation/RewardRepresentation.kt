/*
 * Holds a reward whose type string is matched against Reward.Type later.
 */
package com.drabenex.preguntados.treasuremine.infrastructure.representation

import com.google.gson.annotations.SerializedName

internal class RewardRepresentation(
    @SerializedName("amount") val amount: Int,
    @SerializedName("type") val type: String
)
