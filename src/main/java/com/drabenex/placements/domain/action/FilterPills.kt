/*
 * Keeps only the pills the filter service accepts, in their original order; an empty list stays
 * empty.
 */
package com.drabenex.placements.domain.action

import com.drabenex.placements.PlacementsModule
import com.drabenex.placements.di.FilterService

internal class FilterPills(private val filterService: FilterService) {

    operator fun invoke(pills: List<PlacementsModule.Pill>) = pills.filter {
        filterService.evaluateToInclude(it)
    }

}
