package user

import app.session.AuthUser
import app.util.getBooleanOr
import app.util.getLongOr
import app.util.getStringMap
import app.util.getStringOr
import app.util.getStringOrNull
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import context.SessionContext
import serialization.BytesSerializer
import java.lang.reflect.Type

/**
 * A chat user, read from the server's user JSON ("user_id" or "guest_id", "nickname", "profile_url", "metadata", ...).
 * The JSON it was built from is kept, so [toJson] gives it back with the fields as they are now.
 */
open class User2(internal val context: SessionContext?, obj: JsonObject) {
    var userId: String = ""
        internal set
    var nickname: String = ""
        internal set
    /** The profile image URL as the server gives it. */
    var plainProfileUrl: String = ""
        internal set
    var friendDiscoveryKey: String? = null
        internal set
    var friendName: String? = null
        internal set
    var metaData: Map<String, String> = emptyMap()
        internal set
    var connectionStatus: String = "nonavailable"
        internal set
    var lastSeenAt: Long = 0
        internal set
    var isActive: Boolean = true
        internal set
    var requireAuth: Boolean = false
        internal set
    var preferredLanguages: List<String> = emptyList()
        internal set

    init {
        updateFromJson(obj)
    }

    /** The profile URL; a URL that needs auth gets the session key appended as the server expects. */
    val profileUrl: String
        get() = if (requireAuth && plainProfileUrl.isNotEmpty() && context != null) "$plainProfileUrl?auth=${context.sessionKey}" else plainProfileUrl

    /** A hash of the fields that the cache compares to tell a changed user. */
    val userHash: String
        get() = listOf(userId, nickname, plainProfileUrl, metaData.toSortedMap().toString()).joinToString("|").hashCode().toString()

    private fun updateFromJson(obj: JsonObject) {
        userId = obj.getStringOrNull("user_id") ?: obj.getStringOr("guest_id", "")
        nickname = obj.getStringOr("nickname", nickname)
        plainProfileUrl = obj.getStringOrNull("profile_url") ?: obj.getStringOr("image", plainProfileUrl)
        friendDiscoveryKey = obj.getStringOrNull("friend_discovery_key") ?: friendDiscoveryKey
        friendName = obj.getStringOrNull("friend_name") ?: friendName
        if (obj.has("metadata") && obj.get("metadata").isJsonObject) metaData = obj.getAsJsonObject("metadata").getStringMap()
        connectionStatus = obj.getStringOr("online", connectionStatus)
        lastSeenAt = obj.getLongOr("last_seen_at", lastSeenAt)
        isActive = obj.getBooleanOr("is_active", isActive)
        requireAuth = obj.getBooleanOr("require_auth_for_profile_image", requireAuth)
        if (obj.has("preferred_languages") && obj.get("preferred_languages").isJsonArray) {
            preferredLanguages = obj.getAsJsonArray("preferred_languages").map { it.asString }
        }
    }

    /** Takes the current user's fields from the auth layer's user. */
    fun update(authUser: AuthUser) {
        updateFromJson(authUser.json)
    }

    /** Takes the newer fields of [user] (same id) into this one. */
    open fun updateProperties(user: User2) {
        if (user.userId != userId) return
        updateFromJson(user.toJson())
    }

    fun toAuthUser(): AuthUser? = context?.let { AuthUser(it.authMain.context, toJson()) }

    open fun toJson(): JsonObject = JsonObject().apply {
        addProperty("user_id", userId)
        addProperty("nickname", nickname)
        addProperty("profile_url", plainProfileUrl)
        friendDiscoveryKey?.let { addProperty("friend_discovery_key", it) }
        friendName?.let { addProperty("friend_name", it) }
        add("metadata", JsonObject().also { m -> metaData.forEach { (k, v) -> m.addProperty(k, v) } })
        addProperty("online", connectionStatus)
        addProperty("last_seen_at", lastSeenAt)
        addProperty("is_active", isActive)
        addProperty("require_auth_for_profile_image", requireAuth)
        add("preferred_languages", com.google.gson.JsonArray().also { a -> preferredLanguages.forEach { a.add(it) } })
    }

    fun toBytes(): ByteArray = UserSerializer.serialize(this)

    /** A copy as it is now (the same kind of user), which later changes of this one don't reach. */
    fun snapshot(): User2 = copyWithContext(UserSerializer.toJson(this))

    private fun copyWithContext(json: JsonObject): User2 = when (json.getStringOrNull("user_type")) {
        "restricted" -> RestrictedUser(context, json, app.member.RestrictedUserType.entries.firstOrNull {
            it.value == json.getStringOrNull("restriction_type") } ?: app.member.RestrictedUserType.MUTED)
        "member" -> Member(context, json)
        "sender" -> Sender(context, json)
        else -> User2(context, json)
    }

    override fun equals(other: Any?): Boolean = other is User2 && other.userId == userId

    override fun hashCode(): Int = userId.hashCode()

    override fun toString(): String = "User(userId='$userId', nickname='$nickname', profileUrl='$plainProfileUrl')"

    /** Gson adapter: a user goes as its JSON. */
    class UserAdapter : JsonSerializer<User2>, JsonDeserializer<User2> {
        override fun serialize(src: User2, typeOfSrc: Type, context: JsonSerializationContext): JsonElement = src.toJson()
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): User2? =
            if (json.isJsonObject) User2(null, json.asJsonObject) else null
    }

    /** Bytes of the cache: the JSON of the user, read back as the subclass it was written from ("user_type"). */
    object UserSerializer : BytesSerializer<User2>() {
        override fun toJson(value: User2): JsonObject = value.toJson().apply {
            addProperty("user_type", when (value) {
                is RestrictedUser -> "restricted"
                is Member -> "member"
                is Sender -> "sender"
                else -> "user"
            })
        }

        override fun fromJson(jsonObject: JsonObject): User2 = when (jsonObject.getStringOrNull("user_type")) {
            "restricted" -> RestrictedUser(null, jsonObject, app.member.RestrictedUserType.entries.firstOrNull {
                it.value == jsonObject.getStringOrNull("restriction_type") } ?: app.member.RestrictedUserType.MUTED)
            "member" -> Member(null, jsonObject)
            "sender" -> Sender(null, jsonObject)
            else -> User2(null, jsonObject)
        }
    }
}
