package app.stats

import app.util.getCurrentTime
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * A stat the SDK collects and uploads. Stores keep it as Gson's JSON of the object, and StatParser
 * reads it back by [type]; toJson is the upload form, where each subclass nests its own fields
 * under "data".
 */
abstract class BaseStat(
    @SerializedName("type") val type: StatEventType,
    @SerializedName("ts") val ts: Long = getCurrentTime()
) {
    open fun toJson(): JsonObject = JsonObject().apply {
        addProperty("stat_type", type.value)
        addProperty("ts", ts)
    }
}
