/*
 * Describes a push-token registration call. The URL is built from the user id and the provider,
 * and the JSON body carries the token, delivery flags and device details. isUserScoped picks the
 * endpoint form and is also exposed inverted for callers.
 */
package pushnotifications

import app.push.PushProvider
import app.session.PushDeviceInfo
import app.url.ChannelRequest
import app.util.toRequestBody
import app.util.urlEncode
import com.google.gson.JsonObject
import app.api.Endpoint
import okhttp3.RequestBody

internal class PushRegisterRequest(
    private val type: PushProvider,
    private val token: String,
    private val isUnique: Boolean,
    private val alwaysPush: Boolean,
    private val pushDeviceInfo: PushDeviceInfo,
    private val isUserScoped: Boolean,
    private val userId: String?
) : ChannelRequest {
    override val url: String = String.format(
        Endpoint.USERS_USERID_PUSH_REGISTER.url(isUserScoped), if (userId != null) userId.urlEncode() else null, type.value
    )
    val isNotUserScopedRequest = !isUserScoped

    override fun toRequestBody(): RequestBody {
        val params = JsonObject()
        // The when is exhaustive over PushProvider. APNS and VoIP tokens are sent under the same
        // key as GCM tokens, and only HMS uses a separate key.
        val tokenKey = when (type) {
            PushProvider.GCM, PushProvider.APNS, PushProvider.APNS_VOIP -> "gcm_reg_token"
            PushProvider.HMS -> "huawei_device_token"
        }
        params.addProperty(tokenKey, token)
        params.addProperty("is_unique", isUnique)
        params.addProperty("always_push", alwaysPush)
        // system_push_enabled is always sent as true.
        params.addProperty("system_push_enabled", true)
        params.addProperty("device_manufacturer", pushDeviceInfo.manufacturer)
        params.addProperty("device_os", pushDeviceInfo.osVersion)

        return params.toRequestBody()
    }

    override val currentUserId: String? get() {
        return userId
    }
}
