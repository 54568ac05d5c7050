/*
 * Stateless RxJava Function that turns the network wrapper response into domain Placements, so
 * callers can pass it straight to map.
 */
package com.drabenex.placements.infrastructure.repository

import com.drabenex.placements.domain.model.Placements
import com.drabenex.placements.infrastructure.retrofit.PlacementsWrapperResponse
import io.reactivex.rxjava3.functions.Function

object PlacementsResponseMapper : Function<PlacementsWrapperResponse, Placements> {
    override fun apply(it: PlacementsWrapperResponse): Placements = it.toPlacements()
}
