/*
 * Gson fills this class from a ladder JSON object, building one MilestoneRepresentation for each
 * element of the milestones array.
 */
package com.drabenex.preguntados.ladder.infrastructure.representation

import com.google.gson.annotations.SerializedName

internal data class LadderRepresentation(
    @SerializedName("id") val id: Long,
    @SerializedName("remaining_time_in_secs") val remainingTimeInSeconds: Long,
    @SerializedName("milestones") val milestones: List<MilestoneRepresentation>,
    @SerializedName("progress") val progress: Int
)
