/*
 * Flattens a Gson JsonObject into a String map that keeps insertion order. String primitives
 * become their plain text, other primitives their text form, and arrays, objects and JSON null
 * their serialized JSON.
 */
package app.cache2

import app.util.putResolved
import com.google.gson.JsonObject

fun JsonObject.toStringMap(): Map<String, String> {
    val entries = entrySet()
    val map = LinkedHashMap<String, String>()
    for (entry in entries) {
        val value = entry.value
        val valueString = when {
            value.isJsonPrimitive && value.asJsonPrimitive.isString -> {
                // asString gives the unescaped text, unlike toString() which keeps JSON escapes.
                value.asString
            }
            // Numbers and booleans give their literal text, for example 5 gives "5" and true gives
            // "true".
            value.isJsonPrimitive -> value.asString
            else -> value.toString()
        }
        map.putResolved(entry.key, valueString)
    }
    return map
}
