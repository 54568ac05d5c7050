/*
 * Turns a login response JSON into typed parts: user settings, keys, retry policy, app info,
 * enabled channels and stat publishing configs. All of these are tied to the given
 * ConnectionConfig. Equality and hashing use only the config and the raw JSON, since every other
 * field is derived from them.
 */
package app.connection

import app.channel2.ChannelCategory
import app.session.AuthUser
import app.stats.StatConfig
import app.util.getJsonObjectOrDefault
import app.util.getJsonObjectOrNull
import app.util.getLongOr
import app.util.getStringListOr
import app.util.getStringOrNull
import com.google.gson.JsonObject
import connection2.RetryPolicy

class LoginInfo(
    private val context: ConnectionConfig,
    val json: JsonObject
) {
    val settings = AuthUser(context, json)
    val key = json.getStringOrNull("key")
    val ekey = json.getStringOrNull("ekey")
    val newKey = json.getStringOrNull("new_key")
    val profile = RetryPolicy(json)

    // App info
    val authInfo: AuthAppInfo

    // Device token last delete date
    val deviceTokenLastDeletedAt = json.getLongOr("device_token_last_deleted_at", 0)

    // Enabled channels, may be empty
    val services: List<ChannelCategory>

    // Log publish configurations
    val logPublishConfig: Map<String, StatConfig>

    init {
        // A missing list gives no channels, and names for which ChannelCategory.from returns null
        // are dropped.
        services = json.getStringListOr("services", emptyList()).map {
            ChannelCategory.from(it)
        }.filterNotNull()
        authInfo = AuthAppInfo(json)

        // A missing object gives an empty map. Each entry gets its own StatConfig, built from the
        // value or from an empty JsonObject through getJsonObjectOrDefault.
        logPublishConfig = json.getJsonObjectOrNull("log_publish_config")?.entrySet()?.associate { (k, v) ->
            k to StatConfig(v.getJsonObjectOrDefault(JsonObject()))
        } ?: emptyMap()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginInfo) return false
        if (context != other.context) return false
        if (json != other.json) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same two values that equals compares, so equal objects hash alike.
        return context.hashCode() * 31 + json.hashCode()
    }

    override fun toString(): String {
        return "LoginInfo(context=$context, json=$json)"
    }
}
