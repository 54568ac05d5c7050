/*
 * Builds a rule pairing a key with a maximum decimal place from a JSON object, returning null
 * unless both the "key" string and the "max_decimal_place" integer are found.
 */
package app.sync2

import app.util.getIntOrNull
import app.util.getStringOrNull
import com.google.gson.JsonObject

internal class DecimalPlaceRule(val key: String, val maxDecimalPlace: Int?) : Filter<Double> {

    companion object {

        internal fun fromJson(obj: JsonObject): DecimalPlaceRule? {
            val key = obj.getStringOrNull("key")
            key ?: return null

            val maxDecimalPlace = obj.getIntOrNull("max_decimal_place")
            maxDecimalPlace ?: return null

            return DecimalPlaceRule(key, maxDecimalPlace)
        }
    }
}
