/*
 * Gson model of the getSkins body: a list of skin names.
 */
package com.drabenex.preguntados.minishop.v8.infrastructure

import com.google.gson.annotations.SerializedName

data class SkinsResponse(
    @SerializedName("skins")
    val skins: List<String>
)
