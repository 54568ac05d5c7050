/*
 * Gson fills pendingNotifications from the pending_notifications key, and getNotificationsCount
 * returns it, or 0 when the key is absent.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public class NotificationResponse {

    @SerializedName("pending_notifications")
    private int pendingNotifications;

    public int getNotificationsCount() {
        return pendingNotifications;
    }
}
