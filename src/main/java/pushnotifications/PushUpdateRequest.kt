/*
 * Builds the request that refreshes device details for an existing push token. The token type and
 * the URL-encoded token identify the registration in the URL. The body carries only the
 * manufacturer and the OS version.
 */
package pushnotifications

import app.session.PushData
import app.session.PushDeviceInfo
import app.url.GetRequest
import app.util.toRequestBody
import app.util.urlEncode
import com.google.gson.JsonObject
import app.api.Endpoint
import okhttp3.RequestBody

internal class PushUpdateRequest(
    pushData: PushData, private val pushDeviceInfo: PushDeviceInfo, private val userId: String?
) : GetRequest {
    override val url: String = String.format(
        Endpoint.USERS_USERID_PUSH_UPDATE.publicUrl(),
        if (userId != null) userId.urlEncode() else null,
        pushData.tokenType,
        pushData.token.urlEncode()
    )

    override val currentUserId: String? get() {
        return userId
    }

    override fun toRequestBody(): RequestBody {
        // Token fields are left out of the body because the URL already identifies the
        // registration.
        val params = JsonObject()
        params.addProperty("device_manufacturer", pushDeviceInfo.manufacturer)
        params.addProperty("device_os", pushDeviceInfo.osVersion)

        return params.toRequestBody()
    }
}
