/*
 * Receives game settings from JSON and renames keys such as question_time and
 * questions_between_ads to more descriptive property names. Any absent key leaves zero or null.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class ConfigResponse(@SerializedName("question_time") val questionTimeInSeconds: Int = 0,
                          @SerializedName("questions_between_ads") val adsInterval: Int = 0,
                          @SerializedName("second_chances_per_game") val secondChancesPerGame: Int = 0,
                          @SerializedName("second_chance_price") val secondChancePrice: Long = 0,
                          @SerializedName("power_ups") val powerUps: List<PowerUpResponse>? = null)
