/*
 * Records one local cache event for a channel as a stat of type FEATURE_LOCAL_CACHE_EVENT. It
 * turns that stat into JSON by nesting a data object with snake_case keys inside the JSON the base
 * class builds.
 */
package app.stats

import app.util.addValue

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * An event stat to measure how and when the SDK accesses to and stores data in local cache.
 */
internal data class LocalCacheEventStat(
    @SerializedName("channelUrl") private val channelUrl: String,
    @SerializedName("startingPoint") private val startingPoint: Long,
    @SerializedName("measuredOn") private val measuredOn: LoadType,
    @SerializedName("event") private val event: LocalCacheEvent,
    @SerializedName("maxDbSize") private val maxDbSize: Long,
    @SerializedName("messageInitPolicy") private val messageInitPolicy: String?,
    @SerializedName("useLocalCache") private val useLocalCache: Boolean,
    @SerializedName("collectionId") private val collectionId: String?,
) : Stat(StatEventType.FEATURE_LOCAL_CACHE_EVENT) {
    override fun toJson(): JsonObject {
        val data = JsonObject().apply {
            addProperty("channel_url", channelUrl)
            addProperty("starting_point", startingPoint)
            // Enum names are lowercased, so LOAD_NEXT is sent as load_next and CACHE_HIT as
            // cache_hit.
            addProperty("measured_on", measuredOn.name.lowercase())
            addProperty("event", event.name.lowercase())
            addProperty("max_db_size", maxDbSize)
            // The nullable fields go through addValue instead of addProperty, and the policy is
            // lowercased only when it is non-null, because of the safe call.
            addValue("message_init_policy", messageInitPolicy?.lowercase())
            addProperty("use_local_cache", useLocalCache)
            addValue("collection_id", collectionId)
        }
        // The data object is added to whatever the base toJson returns, so the base fields stay at
        // the top level.
        return super.toJson().apply {
            add("data", data)
        }
    }
}
