/*
 * Gson model with a required first position and an optional threshold, null when absent.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.connection

import com.google.gson.annotations.SerializedName

data class PositionsData(
    @SerializedName("first") val first: Int,
    @SerializedName("threshold") val threshold: Int?
)
