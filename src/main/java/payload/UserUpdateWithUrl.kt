/*
 * Builds the request that updates the current user's profile. The URL is the user endpoint with
 * the encoded id. The body is a JSON object with only the fields that were given.
 */
package payload

import app.api.Endpoint
import app.url.DeleteRequest2
import app.util.toRequestBody
import app.util.urlEncode
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.RequestBody

/**
 * Updates the current user's nickname and profile image URL (PUT /users/{id}); a null value is
 * left unchanged.
 */
class UserUpdateWithUrl(
    private val nickname: String?,
    private val profileUrl: String?,
    private val preferredLanguages: List<String>?,
    override val currentUserId: String?
) : DeleteRequest2 {
    override val url: String = String.format(Endpoint.USERS_USERID.publicUrl(), currentUserId?.urlEncode())

    override val isCurrentUserRequired: Boolean get() = true

    /**
     * Each property is added only when it is non-null. preferred_languages goes as a JSON array of
     * strings, and an empty list still sends an empty array.
     */
    override fun toRequestBody(): RequestBody = JsonObject().apply {
        nickname?.let { addProperty("nickname", it) }
        profileUrl?.let { addProperty("profile_url", it) }
        preferredLanguages?.let { langs -> add("preferred_languages", JsonArray().apply { langs.forEach { add(it) } }) }
    }.toRequestBody()
}
