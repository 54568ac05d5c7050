/*
 * Gson-mapped description of a card given as a reward, carrying its id, number, name, rarity,
 * occurrence count and a nested CardBoost read from the same JSON object.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.representation

import com.google.gson.annotations.SerializedName

data class CardReward(@SerializedName("id")
                  val id: Int,
                  @SerializedName("number")
                  val number: String,
                  @SerializedName("name")
                  val name: String,
                  @SerializedName("rarity") val rarity: String,
                  @SerializedName("occurrences") val occurrences: Int,
                  @SerializedName("boost") val boost: CardBoost
)
