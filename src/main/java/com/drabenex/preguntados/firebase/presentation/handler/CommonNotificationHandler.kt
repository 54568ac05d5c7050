/*
 * Fallback handler that reads plain key=value strings, neither JSON nor marked as inbox, into a
 * Bundle through BundleFactory.
 */
package com.drabenex.preguntados.firebase.presentation.handler

import android.os.Bundle
import org.json.JSONException
import org.json.JSONObject

class CommonNotificationHandler : NotificationHandler {

    fun isJson(notification: String) : Boolean {
        return try { JSONObject(notification); true } catch (e: JSONException) { false }
    }
    fun isInboxNotification(notification: String) : Boolean {
        return notification.contains("data.INBOX_NOTIFICATION=true")
    }

    /**
     * This is InboxNotificationHandler's test with the inbox check negated, so every non-JSON
     * string matches exactly one of the two.
     */
    override fun canHandle(notification: String): Boolean {
        return !isJson(notification) && !isInboxNotification(notification)
    }

    override fun createBundle(notification: String): Bundle {
        return BundleFactory.create(notification)
    }
}
