// A stand-in for a missing piece of the chat SDK copy (io.SessionKeyRequest), written from its caller (SessionRefresher2):
// the request of a new session key with the app's refreshed token. The path is this build's own (no file names it).
package io

import app.api.Endpoint
import app.channel2.ChannelCategory
import app.url.DeleteRequest2
import app.util.toRequestBody
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.RequestBody

internal class SessionKeyRequest(
    private val appId: String,
    private val authToken: String?,
    private val services: List<ChannelCategory>,
    private val expiringSession: Boolean,
    private val currentKey: String?,
) : DeleteRequest2 {
    override val url: String = Endpoint.SESSION_KEY.url(false)

    override val isSessionKeyRequired: Boolean get() = false

    override val customHeader: Map<String, String>
        get() = listOfNotNull(authToken?.let { "Access-Token" to it }, currentKey?.let { "Session-Key" to it }).toMap()

    override fun toRequestBody(): RequestBody = JsonObject().apply {
        addProperty("app_id", appId)
        addProperty("expiring_session", expiringSession)
        add("services", JsonArray().apply { services.forEach { add(it.value) } })
    }.toRequestBody()
}
