/*
 * Models one user in a reaction's sample: a user id, a mutable nickname and profile image URL, and
 * whether the profile image requires auth. It is read from and written to JSON as a one-entry
 * object keyed by the user id. The nested serializer builds instances with a key provider that
 * reads the chat main context's session key. Equality and hashing use userId alone, so refreshing
 * nickname or URL never changes an instance's identity in sets or maps.
 */
package chat.message

import app.cache2.HashUtils2
import app.chat.main.SendbirdChat
import app.provider.ETHProviderMarker
import user.User2
import app.util.getAsJsonObjectOrNull
import app.util.getBooleanOrNull
import app.util.getStringOrNull
import com.google.gson.JsonObject
import serialization.BytesSerializer

class ReactedUserInfo(
    val userId: String,
    private val eKeyProvider: ETHProviderMarker,
    @JvmField var nickname: String = "",
    @JvmField var plainProfileImageUrl: String = "",
    @JvmField val requireAuth: Boolean = false
) {

    /**
     * Takes the nickname and profile image of the same user from the cache.
     */
    fun updateUser(user: User2) {
        nickname = user.nickname
        plainProfileImageUrl = user.profileUrl
    }

    companion object {
        @JvmField
        val serializer = ReactedUserInfoSerializer()
        /**
         * A null userObject gives an empty nickname and URL, and requireAuth false.
         */
        fun create(userId: String, userObject: JsonObject?, eKeyProvider: ETHProviderMarker): ReactedUserInfo {
            return ReactedUserInfo(
                userId = userId,
                eKeyProvider = eKeyProvider,
                nickname = userObject?.getStringOrNull("nickname") ?: "",
                plainProfileImageUrl = userObject?.getStringOrNull("profile_url") ?: "",
                requireAuth = userObject?.getBooleanOrNull("require_auth_for_profile_image") ?: false,
            )
        }
    }

    class ReactedUserInfoSerializer : BytesSerializer<ReactedUserInfo>() {
        override fun fromJson(jsonObject: JsonObject): ReactedUserInfo? {
            val chatMain = SendbirdChat.getChatMain(false)
            // Only the first entry of the object is read, and an empty object returns null; the
            // inner return exits fromJson directly from the lambda.
            return jsonObject.entrySet().firstOrNull()?.let { (userId, userObject) ->
                return ReactedUserInfo.create(userId, userObject.getAsJsonObjectOrNull(), eKeyProvider = { chatMain.context.sessionKey })
            }
        }

        override fun toJson(instance: ReactedUserInfo): JsonObject {
            return instance.toJson()
        }
    }

    /**
     * Produces {userId: {nickname, profile_url, require_auth_for_profile_image}}, the shape
     * fromJson reads and Reaction.toJson merges.
     */
    fun toJson(): JsonObject = JsonObject().apply {
        add(
            userId,
            JsonObject().apply {
                addProperty("nickname", nickname)
                addProperty("profile_url", plainProfileImageUrl)
                addProperty("require_auth_for_profile_image", requireAuth)
            },
        )
    }

    /**
     * Unlike updateUser, this ignores a user with a different id, and it takes plainProfileUrl
     * rather than profileUrl.
     */
    fun updateFrom(cachedUser: User2) {
        if (userId != cachedUser.userId) return
        if (nickname != cachedUser.nickname) nickname = cachedUser.nickname
        if (plainProfileImageUrl != cachedUser.plainProfileUrl) plainProfileImageUrl = cachedUser.plainProfileUrl
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReactedUserInfo) return false

        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        return HashUtils2.hashOf(userId)
    }

    override fun toString(): String {
        return "ReactedUserInfo(userId='$userId', nickname='$nickname', plainProfileImageUrl='$plainProfileImageUrl', requireAuth=$requireAuth)"
    }
}
