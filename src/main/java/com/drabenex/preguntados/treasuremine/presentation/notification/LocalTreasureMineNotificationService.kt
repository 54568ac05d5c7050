/*
 * Reduces a list of feature notification checks to a badge count that is either 0 or 1, never the
 * number of notifying services.
 */
package com.drabenex.preguntados.treasuremine.presentation.notification

class LocalTreasureMineNotificationService(
    private val notificationServices: List<FeatureNotificationService>
) : TreasureMineNotificationService {

    /**
     * any stops at the first service that reports a notification. An empty list gives
     * NO_NOTIFICATIONS.
     */
    override fun getNotificationsCount(): Int =
        if (notificationServices.any { it.hasNotification() }) HAS_NOTIFICATIONS
        else NO_NOTIFICATIONS

    companion object {
        const val NO_NOTIFICATIONS = 0
        const val HAS_NOTIFICATIONS = 1
    }
}
