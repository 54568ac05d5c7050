/*
 * Represents a user under a channel restriction and carries the restriction type alongside the
 * base user fields. The description and end time are read once from the JSON and never change
 * afterwards. toJson writes them together with the type, so the adapter can rebuild the same
 * restriction.
 */
package user

import app.member.RestrictedUserType
import app.util.getLongOr
import app.util.getStringOrNull
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import context.SessionContext
import java.lang.reflect.Type

/** A banned or muted user of a channel, with the restriction's description and end ("end_at", ms; -1 for none). */
class RestrictedUser(context: SessionContext?, obj: JsonObject, val restrictionType: RestrictedUserType) : User2(context, obj) {
    val description: String? = obj.getStringOrNull("description")
    val endAt: Long = obj.getLongOr("end_at", -1L)

    /**
     * A new value is built on each read. Unlike Member.muteState it is never null, even when
     * restrictionType is not a mute.
     */
    val muteState: MuteState get() = MuteState(description, endAt)

    override fun toJson(): JsonObject = super.toJson().apply {
        addProperty("restriction_type", restrictionType.value)
        description?.let { addProperty("description", it) }
        addProperty("end_at", endAt)
    }

    class RestrictedUserAdapter : JsonSerializer<RestrictedUser>, JsonDeserializer<RestrictedUser> {
        override fun serialize(src: RestrictedUser, typeOfSrc: Type, context: JsonSerializationContext): JsonElement = src.toJson()
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): RestrictedUser? {
            if (!json.isJsonObject) return null
            val obj = json.asJsonObject
            // A missing or unknown restriction_type falls back to MUTED, so a restriction whose
            // type was lost comes back as a mute.
            val type = RestrictedUserType.entries.firstOrNull { it.value == obj.getStringOrNull("restriction_type") } ?: RestrictedUserType.MUTED
            return RestrictedUser(null, obj, type)
        }
    }
}
