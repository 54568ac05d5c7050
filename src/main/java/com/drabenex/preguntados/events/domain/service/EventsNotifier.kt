/*
 * Contract for announcing navigation, blocked-placement clicks and pending-notification counts to
 * the rest of the app.
 */
package com.drabenex.preguntados.events.domain.service

interface EventsNotifier {
    fun notifyNavigation(eventId: String, sourceBadge: Int)
    fun notifyPlacementNavigation(eventName: String, deeplink: String, sourceBadge: Int, tracksExit: Boolean)
    fun notifyPlacementBlockedClicked()
    fun sendPendingNotifications(notificationCount: Int)
}
