package com.drabenex.preguntados.singlemode.missions.v1.infrastructure.services.client

import com.google.gson.annotations.SerializedName

/**
 * The mission that MissionRetrofitClient answers with; its state is a MissionState's name.
 */
class SingleModeMissionDto(
    @SerializedName("id") val id: Int,
    @SerializedName("state") val state: String,
    @SerializedName("reward") val reward: Int,
    @SerializedName("questions_answered") val questionsAnswered: Int,
    @SerializedName("questions_needed") val questionsNeeded: Int,
    @SerializedName("remaining_seconds") val remainingSeconds: Long
)
