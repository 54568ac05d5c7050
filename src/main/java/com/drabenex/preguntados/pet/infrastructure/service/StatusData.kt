/*
 * Gson model of the status response. Name, time to update, birth time and level are nullable and
 * may be missing, while status, food and server time are declared non-null.
 */
package com.drabenex.preguntados.pet.infrastructure.service

import com.google.gson.annotations.SerializedName

data class StatusData(
    @SerializedName("status")
    val status: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("food")
    val food: FoodData,
    @SerializedName("server_time_in_millis")
    val serverTime: Long,
    @SerializedName("time_to_update")
    val timeToUpdate: Long?,
    @SerializedName("birth_time_in_millis")
    val birthInMillis: Long?,
    @SerializedName("level")
    val level: LevelData?
)
