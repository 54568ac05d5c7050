/*
 * Decides for each pill whether it stays in the filtered list.
 */
package com.drabenex.placements.di

import com.drabenex.placements.PlacementsModule

interface FilterService {

    fun evaluateToInclude(pill: PlacementsModule.Pill): Boolean

}
