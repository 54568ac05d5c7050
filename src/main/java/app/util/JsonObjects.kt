package app.util

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.RequestBody

/** The JSON helpers of JsonElements.kt under the object name its callers use. */
object JsonElements {
    fun toJsonString(element: JsonElement): String = element.toJsonString()

    fun toRequestBody(element: JsonElement): RequestBody = element.toRequestBody()

    fun getAsJsonObjectOrNull(element: JsonElement): JsonObject? = element.getAsJsonObjectOrNull()
}

/** The collection helper of JsonArrays.kt under the object name its callers use. */
object JsonArrays {
    fun toJsonArray(collection: Collection<*>): JsonArray = collection.toJsonArray()
}
