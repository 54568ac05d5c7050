/*
 * Models a group channel member on top of User2. Its channel fields are read from the member JSON
 * with defaults, copied from another Member with the same id in updateProperties, and written back
 * by toJson, so a JSON round trip keeps them. The nested Gson adapter builds members without a
 * session context.
 */
package user

import app.util.getBooleanOr
import app.util.getLongOr
import app.util.getStringOrNull
import channel.OperatorMode
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import context.SessionContext
import java.lang.reflect.Type

/** A member of a group channel: a user with its state, role, mute and block flags in that channel. */
class Member(context: SessionContext?, obj: JsonObject) : User2(context, obj) {
    /**
     * A missing or unknown state or role falls back through fromValue; for MemberState that is
     * NONE.
     */
    var state: MemberState = MemberState.fromValue(obj.getStringOrNull("state"))
        internal set
    var role: OperatorMode = OperatorMode.fromValue(obj.getStringOrNull("role"))
        internal set
    var isBlockedByMe: Boolean = obj.getBooleanOr("is_blocked_by_me", false)
        internal set
    var isBlockingMe: Boolean = obj.getBooleanOr("is_blocking_me", false)
        internal set
    var isMuted: Boolean = obj.getBooleanOr("is_muted", false)
        internal set
    var muteEndAt: Long = obj.getLongOr("muted_end_at", -1L)
        internal set
    var muteDescription: String? = obj.getStringOrNull("muted_description")
        internal set
    /**
     * This field is not read from JSON, written by toJson or copied in updateProperties, so every
     * new Member or snapshot starts with it false.
     */
    var isBanned: Boolean = false
        internal set

    /**
     * This is null when not muted. For example, isMuted true with muted_end_at 5000 gives
     * MuteState(muteDescription, 5000).
     */
    val muteState: MuteState? get() = if (isMuted) MuteState(muteDescription, muteEndAt) else null

    override fun updateProperties(user: User2) {
        super.updateProperties(user)
        // super ignores a user with another id. The member fields are copied only from a Member,
        // so passing a plain User2 changes just the base fields.
        if (user is Member && user.userId == userId) {
            state = user.state
            role = user.role
            isBlockedByMe = user.isBlockedByMe
            isBlockingMe = user.isBlockingMe
            isMuted = user.isMuted
            muteEndAt = user.muteEndAt
            muteDescription = user.muteDescription
        }
    }

    override fun toJson(): JsonObject = super.toJson().apply {
        addProperty("state", state.value)
        addProperty("role", role.value)
        addProperty("is_blocked_by_me", isBlockedByMe)
        addProperty("is_blocking_me", isBlockingMe)
        addProperty("is_muted", isMuted)
        addProperty("muted_end_at", muteEndAt)
        // The key is left out when the description is null, and the constructor reads the missing
        // key back as null.
        muteDescription?.let { addProperty("muted_description", it) }
    }

    class MemberAdapter : JsonSerializer<Member>, JsonDeserializer<Member> {
        override fun serialize(src: Member, typeOfSrc: Type, context: JsonSerializationContext): JsonElement = src.toJson()
        /**
         * Non-object JSON yields null instead of throwing.
         */
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Member? =
            if (json.isJsonObject) Member(null, json.asJsonObject) else null
    }
}
