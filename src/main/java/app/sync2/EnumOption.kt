/*
 * Parses an option from a JSON object: a key, its allowed string values and whether other values
 * are allowed. It yields null when the key, the "enum" list or "allow_other" is not found.
 */
package app.sync2

import app.util.getBooleanOrNull
import app.util.getJsonObjectList
import app.util.getStringOrNull
import com.google.gson.JsonObject

internal class EnumOption(val key: String, val values: List<String>?, val allowOther: Boolean?) : Filter<String> {

    companion object {

        internal fun fromJson(obj: JsonObject): EnumOption? {
            val key = obj.getStringOrNull("key")
            key ?: return null

            val values = obj.getJsonObjectList("enum")
            values ?: return null

            val valuesList = mutableListOf<String>()
            // Entries without a string "value" are skipped, so the list can end up empty while
            // parsing still succeeds.
            for (value in values) {
                val strVal = value.getStringOrNull("value")
                strVal?.also {
                    valuesList.add(it)
                }
            }

            val allowOther = obj.getBooleanOrNull("allow_other")
            allowOther ?: return null

            return EnumOption(key, valuesList, allowOther)
        }
    }
}
