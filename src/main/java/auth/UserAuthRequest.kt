/*
 * Builds the authentication request for one user. The URL is formatted once at construction, the
 * access token travels as a header only when present, and the JSON body carries session, cache,
 * app and config-timestamp options.
 */
package auth

import app.url.ChannelRequest
import app.util.toRequestBody
import app.util.urlEncode
import com.google.gson.JsonObject
import app.api.Endpoint
import okhttp3.RequestBody

class UserAuthRequest(
    userId: String,
    private val appId: String,
    private val accessToken: String?,
    private val expiringSession: Boolean,
    private val useLocalCache: Boolean,
    private val includeExtraData: String,
    private val configTs: Long
) : ChannelRequest {
    private val urls: String
    private var ignoreCache: Boolean = false
    private var canRetry: Boolean = false
    private var includeDeleted: Boolean = false
    private var includeBlocked: Boolean = false

    override val url: String
        get() = urls

    init {
        // The endpoint's format pattern is filled with the encoded user ID here, once, because
        // userId is a plain constructor parameter and is not kept as a field.
        this.urls = String.format(
            Endpoint.USERS_USERID_AUTHENTICATION.url(true),
            userId.urlEncode()
        )
    }

    override val customHeader: Map<String, String> get() {
        val headers = mutableMapOf<String, String>()
        // A null or empty token yields an empty map, so no Access-Token header is sent.
        if (!accessToken.isNullOrEmpty()) {
            headers["Access-Token"] = accessToken
        }
        return headers
    }

    override fun toRequestBody(): RequestBody = JsonObject().apply {
        addProperty(KEY_EXPRING_SESSION, expiringSession)
        // These two properties are always sent as true, unlike the options taken from the
        // constructor.
        addProperty("include_logi", true)
        addProperty("include_extra_data", includeExtraData)
        addProperty("uikit_config", true)
        addProperty("use_local_cache", useLocalCache)
        addProperty("app_id", appId)
        addProperty("config_ts", configTs)
    }.toRequestBody()

    fun isIgnoreCache(): Boolean = ignoreCache
    fun isIncludeDeleted(): Boolean = includeDeleted
    fun isIncludeBlocked(): Boolean = includeBlocked
    fun canRetry(): Boolean = canRetry

    companion object {
        private const val KEY_EXPRING_SESSION = "expiring_session"
    }
}
