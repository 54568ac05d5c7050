/*
 * Handles non-JSON, query-style pushes that carry "data.INBOX_NOTIFICATION=true". Their "data.*"
 * pairs are parsed once into a JsonObject, which is stored in SilentNotificationsService's
 * history, and again into a Bundle. The Bundle is returned only when the push is not silent.
 */
package com.drabenex.preguntados.firebase.presentation.handler

import android.os.Bundle
import android.util.Log
import com.drabenex.preguntados.firebase.domain.service.SilentNotificationsService
import com.google.gson.JsonObject
import java.net.URLDecoder
import org.json.JSONException
import org.json.JSONObject

class InboxNotificationHandler(private val service: SilentNotificationsService) :
    NotificationHandler {

    private fun isInboxNotification(notification: String): Boolean {
        return notification.contains("data.INBOX_NOTIFICATION=true")
    }

    private fun isJson(notification: String): Boolean {
        return try {
            JSONObject(notification); true
        } catch (e: JSONException) {
            false
        }
    }

    override fun canHandle(notification: String): Boolean {
        return !isJson(notification) && isInboxNotification(notification)
    }

    override fun createBundle(notification: String): Bundle {
        val notificationData = toJsonObject(notification)

        // History is written before the silent check, so silent pushes are recorded too.
        service.addNotificationToHistory(notificationData)

        val notificationBundle = parseToBundle(notification)

        Log.d("InboxNotification", "Creating bundle [ $notificationBundle ]")

        if (isSilent(notificationBundle)) {
            Log.d("InboxNotification", "Silent bundle notification")
            return Bundle()
        } else {
            Log.d("InboxNotification", "Alert bundle notification")
        }

        return notificationBundle
    }

    /**
     * Only the exact value "true" is silent, and a missing key means an alert, unlike in the
     * missions handler.
     */
    fun isSilent(notification: Bundle) = notification.getString("data.IS_SILENT") == "true"

    // Collects every "data.KEY=value" pair, URL-decoding the values.
    fun parseData(data: String): Map<String, String> {
        // Keys run to the first "=" and values to the next "&", so "data.TYPE=a%20b&data.X=1"
        // gives {data.TYPE="a b", data.X="1"}. A repeated key keeps its last value.
        return Regex("(data.[^=]+)=([^&]*)").findAll(data).associate { match ->
            match.groupValues[1] to URLDecoder.decode(match.groupValues[2], "UTF-8")
        }
    }

    fun parseToBundle(rawEvent: String): Bundle {
        val parsedData = parseData(rawEvent)
        val eventBundle = Bundle()
        for ((key, value) in parsedData) {
            if (key == "data.DEEPLINK") {
                eventBundle.putString(key, "preguntados://$value")
            } else {
                eventBundle.putString(key, value)
            }
        }
        return eventBundle
    }

    fun toJsonObject(rawEvent: String): JsonObject {
        val parsedData = parseData(rawEvent)
        val eventJsonObject = JsonObject()
        for ((key, value) in parsedData) {
            // Keys become lowercase without the prefix, so "data.IS_SILENT" is stored as
            // "is_silent".
            eventJsonObject.addProperty(key.lowercase().removePrefix("data."), value)
        }
        return eventJsonObject
    }
}
