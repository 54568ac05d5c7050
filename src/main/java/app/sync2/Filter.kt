/*
 * Builds a Filter from JSON: the "key" string picks a FilterType, and that type's parser reads the
 * whole object.
 */
package app.sync2

import com.google.gson.JsonObject
import app.util.getStringOrNull

sealed interface Filter<T> {
    companion object {
        fun parse(obj: JsonObject): Filter<*>? {
            val key = obj.getStringOrNull("key")

            // A missing key reaches FilterType.from as null; the when needs no else because it
            // names every FilterType.
            return when (FilterType.from(key)) {
                FilterType.DECIMAL_PLACE -> DecimalPlaceRule.fromJson(obj)
                FilterType.NUMBER -> TimestampRangeToken.parse(obj)
                FilterType.ENUM -> EnumOption.fromJson(obj)
                FilterType.REGEX -> RegexToken.parse(obj)
                FilterType.TEXT -> TextFilter.parse(obj)
                FilterType.UNKNOWN -> UnknownFilter.parse(obj)
            }
        }
    }
}
