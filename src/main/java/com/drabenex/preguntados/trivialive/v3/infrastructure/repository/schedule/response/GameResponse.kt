/*
 * Gson model for a scheduled game; JSON keys map through the SerializedName annotations, and the
 * dates stay raw Long values alongside the server's current time.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.repository.schedule.response

import com.google.gson.annotations.SerializedName

data class GameResponse(
    @SerializedName("game_id") val gameId: Long,
    @SerializedName("start_date") val startDate: Long,
    @SerializedName("pre_show_date") val startPreShowDate: Long,
    @SerializedName("finish_date") val finishDate: Long,
    @SerializedName("server_time_in_millis") val serverTimeInMillis: Long,
    @SerializedName("reward") val reward: RewardResponse,
    @SerializedName("right_answer_enabled") val rightAnswerEnabled: Boolean
)
