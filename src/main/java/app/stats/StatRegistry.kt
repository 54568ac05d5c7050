/*
 * Maps server attribute keys to the stat event types that each key enables.
 */
package app.stats

internal object StatRegistry {

    private val allowedStatTypesMap: Map<String, List<StatEventType>> = mapOf(
        "allow_sdk_request_log_publish" to listOf(
            StatEventType.API_RESULT,
            StatEventType.WS_CONNECT,
            StatEventType.WS_DISCONNECT,
        ),
        "allow_sdk_feature_local_cache_log_publish" to listOf(
            StatEventType.FEATURE_LOCAL_CACHE,
            StatEventType.FEATURE_LOCAL_CACHE_EVENT,
        ),
        "allow_sdk_noti_stats_log_publish" to listOf(StatEventType.NOTIFICATION_STATS)
    )

    /**
     * True when at least one given attribute is a known key. For example,
     * ["allow_sdk_noti_stats_log_publish", "other"] gives true, and an empty list gives false.
     */
    fun containsAllowedKey(data: List<String>): Boolean {
        return data.intersect(allowedStatTypesMap.keys).isNotEmpty()
    }

    val allowedStatTypes: Map<String, List<StatEventType>> get() = allowedStatTypesMap
}
