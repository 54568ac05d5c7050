/*
 * Gson model of the settings response: each @SerializedName maps a JSON key to server and reset
 * times in milliseconds, a feature list, and pet, rescue and food prices.
 */
package com.drabenex.preguntados.pet.infrastructure.service

import com.google.gson.annotations.SerializedName

data class SettingsData(
    @SerializedName("server_time_in_millis")
    val serverTimeInMillis: Long,
    @SerializedName("reset_time_in_millis")
    val resetTimeInMillis: Long,
    @SerializedName("features")
    val features: List<FeatureData>,
    @SerializedName("pet_price")
    val petPrice: PriceData,
    @SerializedName("rescue_price")
    val rescuePrice: PriceData,
    @SerializedName("food_price")
    val foodPrice: FoodPriceData
)
