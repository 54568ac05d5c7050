/*
 * Bridges a BytesSerializer into Gson's JsonSerializer and JsonDeserializer, so Gson reads and
 * writes T through the serializer's fromJson and toJson.
 */
package serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

open class GsonSerializerAdapter<T>(
    private val serializer: BytesSerializer<T>
) : JsonSerializer<T>, JsonDeserializer<T> {

    @Throws(JsonParseException::class)
    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): T? {
        // asJsonObject throws if the element is not a JSON object, and a null from fromJson is
        // passed back unchanged.
        return serializer.fromJson(jsonElement.asJsonObject)
    }

    override fun serialize(o: T, type: Type, jsonSerializationContext: JsonSerializationContext): JsonElement {
        return serializer.toJson(o)
    }
}
