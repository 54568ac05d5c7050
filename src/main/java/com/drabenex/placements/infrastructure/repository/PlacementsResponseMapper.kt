package com.drabenex.placements.infrastructure.repository

import com.drabenex.placements.domain.model.Placements
import com.drabenex.placements.infrastructure.retrofit.PlacementsWrapperResponse
import lt.o_2

/**
 * This object holds no state, so one shared instance can serve every mapping call.
 */
object PlacementsResponseMapper : o_2<PlacementsWrapperResponse, Placements> {
    override fun apply(it: PlacementsWrapperResponse): Placements = it.toPlacements()
}
