/*
 * Gson-mapped reward entry of a collected mission: a type, a quantity and any CardReward items,
 * defaulting to empty.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.representation

import com.google.gson.annotations.SerializedName

data class CollectedMission(
    @SerializedName("type") val type: String,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("cards") val cards: List<CardReward> = emptyList()
)
