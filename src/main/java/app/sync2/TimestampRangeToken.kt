/*
 * Pairs a key with optional minimum and maximum timestamps as a Long Filter parsed from JSON.
 */
package app.sync2

import app.util.getLongOrNull
import app.util.getStringOrNull
import com.google.gson.JsonObject

class TimestampRangeToken(
    val key: String,
    val min: Long?,
    val max: Long?,
) : Filter<Long> {
    companion object TimestampRangeTokenParser {
        /**
         * Only "key" is required; a missing bound stays null, so {"key":"k","max":5} gives min
         * null and max 5.
         */
        fun parse(obj: JsonObject): TimestampRangeToken? {
            return obj.getStringOrNull("key")?.let { key ->
                val min = obj.getLongOrNull("min")
                val max = obj.getLongOrNull("max")
                TimestampRangeToken(key, min, max)
            }
        }
    }
}
