/*
 * Placements filter that keeps the APP_UPDATER pill only while CheckIfUpdating returns true, and
 * lets every other pill through.
 */
package com.drabenex.preguntados.inappupdates.infrastructure

import com.drabenex.placements.PlacementsModule
import com.drabenex.placements.di.FilterService
import com.drabenex.preguntados.inappupdates.core.domain.CheckIfUpdating

class InAppUpdatesPillFilterService(private val checkIfUpdating: CheckIfUpdating) : FilterService {
    /**
     * Names compare exactly, so any other spelling or case counts as another pill and is included.
     */
    override fun evaluateToInclude(pill: PlacementsModule.Pill): Boolean = when (pill.name) {
        "APP_UPDATER" -> checkIfUpdating()
        else -> true
    }
}
