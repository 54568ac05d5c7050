/*
 * Returns the NotificationListenerBinder object from its getInstance accessor so callers avoid the
 * static call.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.gamescommon.notification.NotificationListenerBinder;

public class NotificationListenerBinderFactory {

    public static NotificationListenerBinder create() {
        return NotificationListenerBinder.getInstance();
    }
}
