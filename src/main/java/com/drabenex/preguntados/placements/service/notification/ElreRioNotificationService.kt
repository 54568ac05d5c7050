package com.drabenex.preguntados.placements.service.notification

import com.drabenex.placements.PlacementsModule
import com.drabenex.placements.di.NotificationService
import com.drabenex.preguntados.features.core.domain.ElreRioEvents

internal class ElreRioNotificationService(
    private val elreRioEvents: ElreRioEvents
) : NotificationService {
    override val key: String = "pic_duel_v1"
    /**
     * The count does not depend on gameMode; whatever elreRioEvents returns, null included, is
     * reported as is.
     */
    override fun notificationCountFor(gameMode: PlacementsModule.GameMode): Int? {
        return elreRioEvents.calculateNotificationCount()
    }
}
