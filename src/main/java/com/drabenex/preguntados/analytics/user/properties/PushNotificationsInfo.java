/*
 * Abstracts the notification-permission check so trackers can take any implementation.
 */
package com.drabenex.preguntados.analytics.user.properties;

public interface PushNotificationsInfo {
    boolean areNotificationsEnabled();
}
