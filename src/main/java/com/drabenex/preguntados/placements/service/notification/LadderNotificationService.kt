/*
 * Reports the ladder notification count under the key "ladder_v1", taken straight from
 * ladderEvents.
 */
package com.drabenex.preguntados.placements.service.notification

import com.drabenex.placements.PlacementsModule
import com.drabenex.placements.di.NotificationService
import com.drabenex.preguntados.features.core.domain.LadderEvents

internal class LadderNotificationService(
    private val ladderEvents: LadderEvents
) : NotificationService {
    override val key: String = "ladder_v1"
    /**
     * gameMode is ignored; a null from ladderEvents is passed on unchanged.
     */
    override fun notificationCountFor(gameMode: PlacementsModule.GameMode): Int? {
        return ladderEvents.calculateNotificationCount()
    }
}
