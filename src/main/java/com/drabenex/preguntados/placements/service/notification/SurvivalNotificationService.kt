/*
 * Reports the survival notification count under the key "survival", handing every request to
 * survivalEvents.
 */
package com.drabenex.preguntados.placements.service.notification

import com.drabenex.placements.PlacementsModule
import com.drabenex.placements.di.NotificationService
import com.drabenex.preguntados.features.core.domain.SurvivalEvents

internal class SurvivalNotificationService(
    private val survivalEvents: SurvivalEvents
) : NotificationService {
    override val key: String = "survival"
    /**
     * gameMode plays no part; whatever survivalEvents returns, null included, is returned as is.
     */
    override fun notificationCountFor(gameMode: PlacementsModule.GameMode): Int? {
        return survivalEvents.calculateNotificationCount()
    }
}
