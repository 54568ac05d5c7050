package com.drabenex.preguntados.treasuremine.presentation.notification

/**
 * One source of the treasure mine's badge: whether it has something new to show.
 */
interface FeatureNotificationService {
    fun hasNotification(): Boolean
}
