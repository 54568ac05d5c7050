/*
 * Records whether the local cache and the collection interfaces are in use, as a daily stat of
 * type FEATURE_LOCAL_CACHE. toJson builds a data object, with a nested collection_interface
 * object, and attaches it to the parent's JSON. mergeWith combines two such stats field by field:
 * the argument's non-null values override this one's, and this stat's timestamp is kept.
 */
package app.stats

import app.util.addValue
import app.util.getCurrentTime
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class LocalCacheStat(
    @SerializedName("useLocalCache")
    val useLocalCache: Boolean,
    @SerializedName("collectionInterfaceStat")
    val collectionInterfaceStat: CollectionInterfaceStat? = null,
    @SerializedName("timestamp")
    val timestamp: Long = getCurrentTime()
) : DailyStat(statType = StatEventType.FEATURE_LOCAL_CACHE, ts = timestamp) {
    override fun toJson(): JsonObject {
        val data = JsonObject().apply {
            addProperty("use_local_cache", useLocalCache)
            // When collectionInterfaceStat is null, the run block is skipped and addValue receives
            // null instead of a nested object.
            addValue(
                "collection_interface",
                collectionInterfaceStat?.run {
                    JsonObject().apply {
                        addValue("group_channel", useGroupChannelCollection)
                        addValue("message", useMessageCollection)
                        // A null policy is passed as null, like the other fields.
                        addValue("message_init_policy", messageInitPolicy)
                    }
                }
            )
        }
        return super.toJson().apply {
            add("data", data)
        }
    }

    override fun mergeWith(stat: DailyStat): DailyStat {
        // A stat of another type is not merged; the result is an unchanged copy of this stat.
        if (stat !is LocalCacheStat) return copy()
        if (collectionInterfaceStat == null && stat.collectionInterfaceStat == null) return copy()

        // Values from the newer stat win; missing ones fall back to this stat's. The timestamp is kept.
        val mergedStat = copy(
            useLocalCache = stat.useLocalCache,
            collectionInterfaceStat = CollectionInterfaceStat(
                useGroupChannelCollection = stat.collectionInterfaceStat?.useGroupChannelCollection
                    ?: collectionInterfaceStat?.useGroupChannelCollection,
                useMessageCollection = stat.collectionInterfaceStat?.useMessageCollection
                    ?: collectionInterfaceStat?.useMessageCollection,
                messageInitPolicy = stat.collectionInterfaceStat?.messageInitPolicy
                    ?: collectionInterfaceStat?.messageInitPolicy
            )
        )

        // Example: this stat holds (true, null, "a") and the argument holds (null, false, null).
        // The merged collection stat holds true, false and "a".
        return mergedStat
    }

    /**
     * Every field is nullable, so a merge can tell an unset value from false and fall back to the
     * other stat's value.
     */
    data class CollectionInterfaceStat(
        @SerializedName("useGroupChannelCollection")
        val useGroupChannelCollection: Boolean? = null,
        @SerializedName("useMessageCollection")
        val useMessageCollection: Boolean? = null,
        @SerializedName("messageInitPolicy")
        val messageInitPolicy: String? = null
    )
}
