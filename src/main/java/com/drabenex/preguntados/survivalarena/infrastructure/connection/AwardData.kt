/*
 * Gson model pairing a PositionsData block with a list of RewardData entries.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.connection

import com.google.gson.annotations.SerializedName

data class AwardData(
    @SerializedName("positions") val positions: PositionsData,
    @SerializedName("rewards") val rewards: List<RewardData>
)
