package app.stats

import app.connection.GsonHolder
import com.google.gson.JsonParser

/**
 * Reads back the stats that the stores keep as Gson JSON: the stored "type" value picks the class.
 * Text that is not a stat of the asked kind gives null.
 */
internal object StatParser {

    fun parseStatJson(json: String): Stat? = parse(json) as? Stat

    fun parseNotificationStatsJson(json: String): BaseStat2? = parse(json) as? BaseStat2

    fun parseLocalCache(json: String): BaseStat? = parse(json)?.takeIf { it is DailyStat }

    /**
     * A stat that the app hands in as a map, read as the given type; null when it does not fit.
     */
    fun parseStat(stat: Map<String, Any?>, type: StatEventType): BaseStat? =
        try {
            val json = GsonHolder.gson.toJsonTree(stat).asJsonObject
            json.addProperty("type", type.value)
            parse(json.toString())
        } catch (e: Exception) {
            null
        }

    private fun parse(json: String): BaseStat? =
        try {
            val type = JsonParser.parseString(json).asJsonObject.get("type")?.asString
            val statClass: Class<out BaseStat>? = when (StatEventType.findByValue(type)) {
                StatEventType.WS_CONNECT -> WebSocketConnectionStat::class.java
                StatEventType.WS_DISCONNECT -> WebSocketDisconnectedStat::class.java
                StatEventType.FEATURE_LOCAL_CACHE -> LocalCacheStat::class.java
                StatEventType.FEATURE_LOCAL_CACHE_EVENT -> LocalCacheEventStat::class.java
                StatEventType.NOTIFICATION_STATS -> NotificationStat::class.java
                else -> null
            }
            statClass?.let { GsonHolder.gson.fromJson(json, it) }
        } catch (e: Exception) {
            null
        }
}
