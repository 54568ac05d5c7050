/*
 * Holds the ladder as Gson parses it from the response, with field names fixed by the annotations.
 * The summary mapper reads id, remaining seconds and milestones.
 */
package com.drabenex.preguntados.treasuremine.infrastructure.representation

import com.google.gson.annotations.SerializedName

internal data class LadderRepresentation(
    @SerializedName("id") val id: Long,
    @SerializedName("remaining_time_in_secs") val remainingTimeInSeconds: Long,
    @SerializedName("milestones") val milestones: List<MilestoneRepresentation>,
    @SerializedName("progress") val progress: Int
)
