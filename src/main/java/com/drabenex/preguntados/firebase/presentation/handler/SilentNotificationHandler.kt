/*
 * Handles JSON pushes without the inbox marker by storing their Gson-parsed object in
 * SilentNotificationsService's history. It always returns an empty Bundle.
 */
package com.drabenex.preguntados.firebase.presentation.handler

import android.os.Bundle
import com.drabenex.preguntados.firebase.domain.service.SilentNotificationsService
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.json.JSONException
import org.json.JSONObject

class SilentNotificationHandler(private val service: SilentNotificationsService) :
    NotificationHandler {

    private val gson = Gson()
    private fun isInboxNotification(notification: String): Boolean =
        notification.contains("data.INBOX_NOTIFICATION=true")

    private fun isJson(notification: String): Boolean =
        try {
            JSONObject(notification)
            true
        } catch (e: JSONException) {
            false
        }

    /**
     * Chat and missions JSON payloads also pass this test, so it overlaps those handlers.
     */
    override fun canHandle(notification: String): Boolean =
        isJson(notification) && !isInboxNotification(notification)

    override fun createBundle(notification: String): Bundle {
        service.addNotificationToHistory(parseToJson(notification))
        return Bundle()
    }

    /**
     * Expects the JSON object text that canHandle accepted.
     */
    fun parseToJson(data: String): JsonObject =
        gson.fromJson(data, JsonObject::class.java)
}
