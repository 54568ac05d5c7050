package com.drabenex.preguntados.placements.service

import com.drabenex.placements.PlacementsModule
import com.drabenex.placements.di.FilterService
import com.drabenex.preguntados.features.core.domain.LadderEvents

class LadderPillFilterService(private val ladderEvents: LadderEvents) : FilterService {

    // The Treasure Mine pill is only included when the ladder reports exactly one notification
    override fun evaluateToInclude(pill: PlacementsModule.Pill): Boolean =
        pill.name != "Treasure Mine"
                || ladderEvents.calculateNotificationCount() == 1
}
