/*
 * Stores a File in JSON as an object holding only its path string, so File("a/b") round-trips
 * through {"path": "a/b"} and relative paths stay relative.
 */
package app.json

import app.util.getStringOrNull
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.io.File
import java.lang.reflect.Type

class FileAdapter : JsonSerializer<File>, JsonDeserializer<File> {
    override fun deserialize(jsonElement: JsonElement, type: Type, context: JsonDeserializationContext): File? {
        if (jsonElement.isJsonObject) {
            val jsonObject = jsonElement.asJsonObject
            jsonObject.getStringOrNull("path")?.run {
                return File(this)
            }
        }
        // Non-object input, or an object without a readable path, gives null rather than an
        // exception.
        return null
    }

    override fun serialize(file: File, type: Type, context: JsonSerializationContext): JsonElement {
        return JsonObject().apply {
            addProperty("path", file.path)
        }
    }
}
