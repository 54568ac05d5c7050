/*
 * Lists the stat event kinds, each tied to its wire string, a config type and an external flag;
 * unless given, the config is DEFAULT and external is false.
 */
package app.stats

import com.google.gson.annotations.SerializedName

enum class StatEventType(val value: String, val statConfigType: StatConfigType = StatConfigType.DEFAULT, val isExternal: Boolean = false) {
    @SerializedName("api:result")
    API_RESULT("api:result"),

    @SerializedName("ws:connect")
    WS_CONNECT("ws:connect"),

    @SerializedName("ws:disconnect")
    WS_DISCONNECT("ws:disconnect"),

    @SerializedName("feature:local_cache")
    FEATURE_LOCAL_CACHE("feature:local_cache", StatConfigType.DAILY),

    @SerializedName("feature:local_cache_event")
    FEATURE_LOCAL_CACHE_EVENT("feature:local_cache_event"),

    @SerializedName("noti:stats")
    NOTIFICATION_STATS("noti:stats", StatConfigType.NOTIFICATION, true);

    companion object {
        /**
         * Case-insensitive lookup in declaration order: "WS:CONNECT" gives WS_CONNECT, while null
         * or an unknown string gives null.
         */
        fun findByValue(value: String?): StatEventType? {
            return values().firstOrNull { it.value.equals(value, ignoreCase = true) }
        }
    }
}
