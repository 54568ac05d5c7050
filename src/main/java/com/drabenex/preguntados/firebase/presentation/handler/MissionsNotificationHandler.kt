/*
 * Handles JSON pushes whose "notification_referral" is "missions". Each one is posted to the
 * EventBus as a "missions_push_arrived" event and then turned into a Bundle, which is returned
 * only when "is_silent" marks the push as not silent. One Gson instance serves both the detection
 * and the conversion steps.
 */
package com.drabenex.preguntados.firebase.presentation.handler

import android.os.Bundle
import android.util.Log
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.net.URLDecoder
import org.json.JSONException
import org.json.JSONObject

class MissionsNotificationHandler(
    private val eventBus: EventBus
) : NotificationHandler {
    private fun isJson(notification: String): Boolean {
        return try {
            JSONObject(notification); true
        } catch (e: JSONException) {
            false
        }
    }

    fun isMissionsNotification(notification: String): Boolean {
        val data = gson.fromJson(notification, JsonObject::class.java)
        // A missing field gives null, so the check fails instead of throwing.
        val notificationReferral = data.get("notification_referral")?.asString
        return notificationReferral == "missions"
    }

    override fun canHandle(notification: String): Boolean {
        // The JSONObject check runs first, so Gson only parses strings already known to be JSON
        // objects.
        return isJson(notification) && isMissionsNotification(notification)
    }

    /**
     * It is initialized at construction, so it is ready before any method runs even though it is
     * declared below them.
     */
    private val gson = Gson()

    override fun createBundle(notification: String): Bundle {
        val data = gson.fromJson(notification, JsonObject::class.java)

        // The event goes out before the silent check, so silent pushes still reach the bus.
        notifyMissionsEvent(data)

        // Built from "data.KEY=value" text found in the raw string, not from the parsed JSON
        // fields.
        val notificationBundle = toBundle(notification)

        Log.d("MissionsNotification", "Creating bundle [ $notificationBundle ]")

        // Any value other than a case-insensitive "true", such as "false" or "yes", gives the
        // alert bundle.
        if (isSilent(data)) {
            Log.d("MissionsNotification", "Silent bundle notification")
            return Bundle()
        } else {
            Log.d("MissionsNotification", "Alert bundle notification")
        }

        return notificationBundle
    }

    // A missing flag counts as silent.
    fun isSilent(notification: JsonObject) = notification.get("is_silent")?.asString?.toBoolean() ?: true

    // Collects every "data.KEY=value" pair, URL-decoding the values.
    private fun parseData(data: String): Map<String, String> {
        return Regex("(data.[^=]+)=([^&]*)").findAll(data).associate { match ->
            match.groupValues[1] to URLDecoder.decode(match.groupValues[2], "UTF-8")
        }
    }

    private fun toBundle(rawEvent: String): Bundle {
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

    fun notifyMissionsEvent(data: JsonObject) {
        // "type" must be present, while the other two fields default to "0". A numeric mission_id
        // of 7 is sent as the string "7".
        val payload = EventBusPayload(
            mapOf(
                "type" to data.get("type").asString,
                "mission_id" to (data.get("mission_id")?.asString ?: "0"),
                "unclaimed_missions" to (data.get("unclaimed_missions")?.asString ?: "0"),
            )
        )

        eventBus.notify(
            EventBusEvent(
                "missions_push_arrived",
                payload
            )
        )
    }
}
