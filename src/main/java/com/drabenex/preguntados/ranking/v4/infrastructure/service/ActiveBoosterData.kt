/*
 * Gson model of one active booster sent by the server, each property bound to its snake_case JSON
 * key.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.google.gson.annotations.SerializedName

data class ActiveBoosterData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("expiration_date")
    val expirationDate: Long,
    @SerializedName("multiplier")
    val multiplier: Float
)
