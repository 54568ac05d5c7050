/*
 * Gson model of a design: a skin name and an optional asset-replacement map.
 */
package com.drabenex.preguntados.minishop.v8.infrastructure

import com.google.gson.annotations.SerializedName

data class DesignResponse(
    @SerializedName("skin")
    val skin: String,
    @SerializedName("asset_replacement")
    val assetReplacement: Map<String, String>?
)
