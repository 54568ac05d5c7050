package chat.message

import com.google.gson.JsonObject

/** The Open Graph preview of a link in a message, kept as the server sends it ("og_tag"). */
class OgTag(private val json: JsonObject) {
    fun toJson(): JsonObject = json.deepCopy()

    override fun toString(): String = "OgTag($json)"
}
