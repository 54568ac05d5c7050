/*
 * Turns template JSON into a Template after checking its version with org.json.
 */
package app.store

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.json.JSONObject
import template.Template

internal object TemplateParser {

    private val json: Json by lazy {
        Json {
            ignoreUnknownKeys = true
            isLenient = true
        }
    }

    @JvmStatic
    fun decodeTemplate(jsonStr: String): Template {
        return json.decodeFromString(jsonStr)
    }

    @JvmStatic
    fun parseTemplate(jsonTemplate: String): Template {
        val version = JSONObject(jsonTemplate).getInt("version")

        // A missing or non-integer version makes getInt throw first; any other version throws
        // RuntimeException from the lambda, not require's IllegalArgumentException.
        require(version == 1) {
            throw RuntimeException("unsupported version. current version = $version")
        }

        return decodeTemplate(jsonTemplate)
    }
}
