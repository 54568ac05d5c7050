/*
 * Gson mapping for one design asset, its name and placement.
 */
package com.drabenex.preguntados.minishop.v6.infrastructure

import com.google.gson.annotations.SerializedName

data class AssetsResponse(
    @SerializedName("name") val name: String,
    @SerializedName("placement") val placement: String
)
