/*
 * Watches placement events from the repository and tells the notifier how many feature
 * notifications are new since they were last seen. execute wraps the repository stream so that
 * each emitted PlacementsEvents goes through processEvents before subscribers get it.
 * processEvents reads and updates notifiedEvents, a memory held by this instance of the last count
 * notified for each event name.
 */
package com.drabenex.preguntados.events.domain.action

import com.drabenex.preguntados.events.domain.model.PlacementEvent
import com.drabenex.preguntados.events.domain.model.PlacementEventStatus
import com.drabenex.preguntados.events.domain.model.PlacementsEvents
import com.drabenex.preguntados.events.domain.repository.PlacementEventsRepository
import com.drabenex.preguntados.events.domain.service.EventsNotifier
import io.reactivex.rxjava3.core.Observable

class FindPlacementsEventsAction(
    private val placementsRepository: PlacementEventsRepository,
    private val eventsNotifier: EventsNotifier
) {

    /**
     * Keyed by event name, holding the count last sent; a name is removed once its count returns
     * to 0, so a later nonzero count notifies again.
     */
    private val notifiedEvents = mutableMapOf<String, Int>()

    /**
     * Example: with a count of 3, a stored 3 gives false, while a stored 2 or no entry (null != 3)
     * gives true.
     */
    fun hasNewFeatureNotifications(event: PlacementEvent): Boolean =
        event.featureNotificationsCount > 0
                && event.featureNotificationsCount != notifiedEvents[event.name]

    fun wasFeatureNotificationCleared(event: PlacementEvent): Boolean =
        event.featureNotificationsCount == 0
                && notifiedEvents[event.name] != null

    fun isNotBlocked(event: PlacementEvent): Boolean =
        event.status != PlacementEventStatus.BLOCKED

    // Only the counts of newly notified events are sent as pending notifications
    fun processEvents(events: PlacementsEvents) {
        var pendingNotifications = 0
        events.events
            .onEach { event ->
                if (wasFeatureNotificationCleared(event)) {
                    notifiedEvents.remove(event.name)
                }
            }
            .filter { hasNewFeatureNotifications(it) && isNotBlocked(it) }
            .forEach {
                notifiedEvents[it.name] = it.featureNotificationsCount
                // Example: A has count 2 with 2 stored and B has a new count of 3, so the sum is
                // 3.
                pendingNotifications += it.featureNotificationsCount
            }

        // Nothing is sent when no event brought new notifications.
        if (pendingNotifications > 0) {
            eventsNotifier.sendPendingNotifications(pendingNotifications)
        }
    }

    fun execute(): Observable<PlacementsEvents> = placementsRepository
        .findEvents()
        .doOnNext {
            processEvents(it)
        }

}
