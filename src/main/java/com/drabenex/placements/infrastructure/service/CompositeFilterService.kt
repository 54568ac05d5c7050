/*
 * Combines the registered filters into one FilterService that includes a pill only when every
 * filter accepts it.
 */
package com.drabenex.placements.infrastructure.service

import com.drabenex.placements.PlacementsModule
import com.drabenex.placements.di.FilterService

class CompositeFilterService : FilterService {

    private val filterServices: MutableList<FilterService> = mutableListOf()

    internal fun addFilter(filterService: FilterService) = filterServices.add(filterService)

    /**
     * With no filters registered, all returns true, so every pill passes; evaluation stops at the
     * first filter that rejects.
     */
    override fun evaluateToInclude(pill: PlacementsModule.Pill) = filterServices.all {
        it.evaluateToInclude(pill)
    }

    internal fun removeFilter(filterService: FilterService) = filterServices.remove(filterService)

}
