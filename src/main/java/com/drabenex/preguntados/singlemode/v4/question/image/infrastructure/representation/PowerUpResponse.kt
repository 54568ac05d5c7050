/*
 * Describes a power-up: name and type as nullable strings, with cost and price kept as separate
 * Long values.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class PowerUpResponse(
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("cost")
        val cost: Long = 0,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("price")
        val price: Long = 0)
