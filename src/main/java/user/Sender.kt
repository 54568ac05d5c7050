package user

import app.util.getBooleanOr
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

/** The sender of a message: a user with the role it had in the channel and whether the current user blocks it. */
class Sender(context: SessionContext?, obj: JsonObject) : User2(context, obj) {
    var role: OperatorMode = OperatorMode.fromValue(obj.getStringOrNull("role"))
        private set
    var isBlockedByMe: Boolean = obj.getBooleanOr("is_blocked_by_me", false)
        private set

    /** The role the sender had in the channel of the message. */
    fun getResolvedMyRole(): OperatorMode = role

    /** Takes the cached user's newer fields, and its role and block state where it is a member. */
    fun updateFrom(user: User2) {
        updateProperties(user)
        if (user is Member) {
            role = user.role
            isBlockedByMe = user.isBlockedByMe
        }
    }

    override fun toJson(): JsonObject = super.toJson().apply {
        addProperty("role", role.value)
        addProperty("is_blocked_by_me", isBlockedByMe)
    }

    companion object {
        /** The current user as the sender of a message it sends with [role]; null without a user. */
        @JvmStatic
        fun create(user: User2?, role: OperatorMode): Sender? {
            user ?: return null
            return Sender(user.context, user.toJson().apply { addProperty("role", role.value) })
        }
    }

    class SenderAdapter : JsonSerializer<Sender>, JsonDeserializer<Sender> {
        override fun serialize(src: Sender, typeOfSrc: Type, context: JsonSerializationContext): JsonElement = src.toJson()
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Sender? =
            if (json.isJsonObject) Sender(null, json.asJsonObject) else null
    }
}
