/*
 * Turns a chat push into a Bundle that opens the chat through a deep link, after reporting the
 * sender's id to ChatNotificationsService. The push is JSON, either nested under "sendbird" or
 * flat. Any JSON error, or a missing sender name or message, gives an empty Bundle instead.
 */
package com.drabenex.preguntados.firebase.presentation.handler

import android.os.Bundle
import android.util.Log
import com.braze.support.getOptionalString
import com.drabenex.preguntados.deeplink.domain.DeepLinkName
import com.drabenex.preguntados.firebase.domain.service.ChatNotificationsService
import org.json.JSONException
import org.json.JSONObject

class ChatNotificationHandler(private val service: ChatNotificationsService) :
    NotificationHandler {

    override fun canHandle(notification: String): Boolean {
        Log.d("ChatNotification", "can handle: [ $notification ]")
        // Any string containing "sendbird" matches, whether or not it parses as JSON.
        return notification.contains("sendbird")
    }

    override fun createBundle(notification: String): Bundle {
        val bundle = Bundle()
        try {
            val json = JSONObject(notification)
            val data: JSONObject = json.optJSONObject("sendbird") ?: json
            val sender = data.getJSONObject("sender")

            // Null when the flag is absent or is not a JSON boolean.
            val isDistinctFlag = data.opt("isDistinct") as? Boolean
            val rivalId = sender.getString("id")
            // The service is told before the name and message check, so ignored pushes are still
            // reported. A missing sender or id throws before this point and reaches the catch.
            service.notifyChatNotificationArrived(rivalId, isDistinctFlag)

            val senderObj = Sender(
                name = sender.getOptionalString("name").orEmpty(),
                id = rivalId
            )

            val message = data.getOptionalString("message").orEmpty()

            if (senderObj.name.isEmpty() || message.isEmpty()) {
                Log.w("ChatNotification", "Notificación ignorada: falta senderName o message")
                return Bundle()
            }

            Log.d("ChatNotification", "Sender: $senderObj")

            bundle.putString("senderId", senderObj.id)
            bundle.putString("senderName", senderObj.name)
            // Falls back to an empty string when the channel object or its url is missing.
            val channelUrl = data.optJSONObject("channel")?.optString("channel_url", "").orEmpty()
            bundle.putString("data.TYPE", "FLUTTER_CHAT")
            bundle.putString(
                "data.DL",
                buildChatDeepLink(senderObj.id, channelUrl)
            )
            bundle.putString("message", message)
            bundle.putString("name", senderObj.name)

        } catch (e: JSONException) {
            Log.e("ChatNotification", "Failed to create bundle", e)
            return Bundle()
        }
        return bundle
    }

    fun buildChatDeepLink(userId: String, channelUrl: String?): String {
        return "preguntados://${DeepLinkName.FLUTTER_CHAT.linkName}?userId=$userId&channelUrl=$channelUrl&source=deeplink"
    }

    data class Sender(val name: String, val id: String)
}
