/*
 * Reports the tug of war notification count under the key "tug_of_war" by asking
 * tugOfWarNotificationCounter on each request.
 */
package com.drabenex.preguntados.placements.service.notification

import com.drabenex.placements.PlacementsModule
import com.drabenex.placements.di.NotificationService
import com.drabenex.preguntados.features.core.domain.TugOfWarNotificationCounter

internal class TugOfWarNotificationService(
    private val tugOfWarNotificationCounter: TugOfWarNotificationCounter
) : NotificationService {
    override val key: String = "tug_of_war"
    /**
     * The result ignores gameMode and passes on whatever calculate() returns, null included.
     */
    override fun notificationCountFor(gameMode: PlacementsModule.GameMode): Int? {
        return tugOfWarNotificationCounter.calculate()
    }
}
