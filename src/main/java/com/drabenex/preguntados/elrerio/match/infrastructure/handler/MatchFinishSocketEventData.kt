/*
 * Finish payload holding the list of per-player results from results.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.handler

import com.google.gson.annotations.SerializedName

data class MatchFinishSocketEventData(

    @SerializedName("results") val results: List<MatchPlayerResultData>
)
