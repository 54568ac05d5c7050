/*
 * Writes each game mode's notification count into its feature data as notification_count; modes
 * with a null count pass through unchanged.
 */
package com.drabenex.placements.domain.action

import com.drabenex.placements.PlacementsModule.Feature
import com.drabenex.placements.PlacementsModule.GameMode
import com.drabenex.placements.di.NotificationService

internal class UpdateNotifications(private val notificationService: NotificationService) {

    operator fun invoke(gameModes: List<GameMode>): List<GameMode> = gameModes.map {

        val newNotificationCount = notificationService.notificationCountFor(it) ?: return@map it

        // Works on a copy and overwrites any existing count, e.g. data {a=1} with count 3 becomes
        // {a=1, notification_count=3}; a mode without a feature gets one named after it.
        val currentConfiguration = it.feature?.data.orEmpty()
        val newConfiguration = HashMap(currentConfiguration)
                .apply { put("notification_count", newNotificationCount) }

        it.copy(feature = (it.feature ?: Feature(it.name, emptyMap()))
                .copy(data = newConfiguration))
    }
}
