/*
 * Pairs a key with a regex pattern as a string Filter that can be parsed from JSON.
 */
package app.sync2

import app.util.getStringOrNull
import com.google.gson.JsonObject

class RegexToken(
    val key: String,
    val regex: String?,
) : Filter<String> {
    companion object RegexTokenParser {
        /**
         * Gives null when either "key" or "regex" is missing, so a token built here always has a
         * non-null regex.
         */
        fun parse(obj: JsonObject): RegexToken? {
            return obj.getStringOrNull("key")?.let { key ->
                @Suppress("NAME_SHADOWING")
                val regex = obj.getStringOrNull("regex")
                    ?: return null
                RegexToken(key, regex)
            }
        }
    }
}
