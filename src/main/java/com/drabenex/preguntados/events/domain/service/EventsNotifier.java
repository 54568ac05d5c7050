/*
 * Declares two notifications: pending notification counts and navigation.
 */
package com.drabenex.preguntados.events.domain.service;

public interface EventsNotifier {

    void sendPendingNotifications(String source, int count);

    void notifyNavigation(String eventId, String notificationCount);

}
