/*
 * Gson reads a JSON object that holds a ladder object and a progress object into this pair.
 */
package com.drabenex.preguntados.ladder.infrastructure.representation

import com.google.gson.annotations.SerializedName

internal data class SummaryRepresentation(@SerializedName("ladder") val ladder: LadderRepresentation,
                                          @SerializedName("progress") val progress: ProgressRepresentation)
