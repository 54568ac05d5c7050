/*
 * Routes notification-count queries to one NotificationService per feature name, taken from the
 * game mode's feature; services are registered and removed under their own key.
 */
package com.drabenex.placements.infrastructure.service

import com.drabenex.placements.PlacementsModule
import com.drabenex.placements.di.NotificationService

class CompositeNotificationService : NotificationService {

    // Services keyed by the name of the feature they count notifications for
    private val notificationServices: MutableMap<String, NotificationService> = mutableMapOf()

    override val key: String 
        get() = ""

    override fun notificationCountFor(gameMode: PlacementsModule.GameMode): Int?{
        // Returns null when the game mode has no feature, or when no service is registered under
        // that feature's name.
        return gameMode.feature?.name?.let { feature ->
            notificationServices[feature]?.notificationCountFor(gameMode)
        }
    }

    internal fun putNotificationService(notificationService: NotificationService) {
        // A later service with the same key replaces the earlier one.
        notificationServices[notificationService.key] = notificationService
    }

    internal fun removeNotificationService(notificationServiceKey: String) {
        notificationServices.remove(notificationServiceKey)
    }
}
