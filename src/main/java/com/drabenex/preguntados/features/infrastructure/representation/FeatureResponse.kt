/*
 * Gson fills these fields from one feature's JSON object by the keys given in SerializedName;
 * places, rewards, data and progress are declared nullable, so any caller must handle their
 * absence.
 */
package com.drabenex.preguntados.features.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class FeatureResponse(@SerializedName("name") val name: String,
                           @SerializedName("notifications_count") val notificationsCount: Int,
                           @SerializedName("remaining_seconds") val remainingSeconds: Long,
                           @SerializedName("places") val places: List<String>?,
                           @SerializedName("rewards") val rewards: List<RewardResponse>?,
                           @SerializedName("data") val data: HashMap<String, String>?,
                           @SerializedName("progress") val progress: Int?)
