/*
 * Contract for recording notification events: a show receives the whole notification object, while
 * an open receives only its type string.
 */
package com.drabenex.preguntados.notification.tracker;

import com.drabenex.gamescommon.notification.type.BaseNotificationType;

public interface NotificationTracker {
    void trackShow(BaseNotificationType notification);
    void trackOpen(String notificationType);
}
