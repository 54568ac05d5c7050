/*
 * Returns the NotificationBadgeManager object from its getInstance accessor so callers avoid the
 * static call.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager;

public class NotificationBadgeManagerFactory {

    public static NotificationBadgeManager create() {
        return NotificationBadgeManager.getInstance();
    }
}
