/*
 * Matches the top-level placements object of the body and hands conversion to PlacementResponse.
 */
package com.drabenex.placements.infrastructure.retrofit

import com.drabenex.placements.domain.model.Placements
import com.google.gson.annotations.SerializedName

data class PlacementsWrapperResponse(
    @SerializedName("placements")
    val placements: PlacementResponse
) {

    fun toPlacements(): Placements = placements.toPlacements()
}
