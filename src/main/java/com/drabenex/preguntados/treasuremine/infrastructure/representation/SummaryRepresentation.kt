/*
 * Holds the parsed root of the summary response, with its ladder and progress.
 */
package com.drabenex.preguntados.treasuremine.infrastructure.representation

import com.google.gson.annotations.SerializedName

internal data class SummaryRepresentation(
    @SerializedName("ladder") val ladder: LadderRepresentation,
    @SerializedName("progress") val progress: ProgressRepresentation
)
