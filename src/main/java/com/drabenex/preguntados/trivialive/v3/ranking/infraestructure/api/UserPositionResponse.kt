/*
 * Gson model for the user_position JSON object, mirroring UserPosition's position and earnings.
 */
package com.drabenex.preguntados.trivialive.v3.ranking.infraestructure.api

import com.google.gson.annotations.SerializedName

data class UserPositionResponse(
    @SerializedName("position") val position: Int,
    @SerializedName("earnings") val earnings: Float
)
