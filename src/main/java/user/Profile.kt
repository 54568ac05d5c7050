/*
 * Converts profiles to and from Gson JSON objects with snake_case keys. The nested adapter hands
 * serialization to toJson and rebuilds a profile from the same three keys when reading.
 */
package user

import app.util.getStringOr
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/** A user's public profile: id, nickname and profile image URL. */
class Profile(val userId: String, val nickname: String, val profileUrl: String) {
    /**
     * These keys must match the ones deserialize reads, or a round trip loses fields.
     */
    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("user_id", userId)
        addProperty("nickname", nickname)
        addProperty("profile_url", profileUrl)
    }

    class ProfileAdapter : JsonSerializer<Profile>, JsonDeserializer<Profile> {
        override fun serialize(src: Profile, typeOfSrc: Type, context: JsonSerializationContext): JsonElement = src.toJson()
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Profile? {
            // Arrays and primitives produce a null profile instead of an exception.
            if (!json.isJsonObject) return null
            val obj = json.asJsonObject
            return Profile(obj.getStringOr("user_id", ""), obj.getStringOr("nickname", ""), obj.getStringOr("profile_url", ""))
        }
    }
}
