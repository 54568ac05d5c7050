/*
 * Gson model of one global mission as returned by the progress and join calls. Only id and status
 * are declared non-nullable; the remaining time, team, progress, reward and task are nullable, so
 * callers must handle their absence.
 */
package com.drabenex.preguntados.globalmission.v2.infrastructure.representation

import com.google.gson.annotations.SerializedName

/**
 * team is read as a plain Int rather than a nested object, unlike progress, reward and task.
 */
data class MissionResponse(@SerializedName("id")
                           val id: Long,
                           @SerializedName("status")
                           val status: String,
                           @SerializedName("seconds_remaining_to_finish")
                           val remainingSeconds: Int? = null,
                           @SerializedName("team")
                           val teamResponse: Int? = null,
                           @SerializedName("progress")
                           val progressResponse: ProgressResponse? = null,
                           @SerializedName("reward")
                           val rewardResponse: RewardResponse? = null,
                           @SerializedName("task")
                           val taskResponse: TaskResponse? = null)
