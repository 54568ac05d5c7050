/*
 * Builds the request that blocks one user on behalf of the current user. The URL takes the current
 * user's id and the JSON body carries the other user's id as target_id.
 */
package app.blocking

import app.url.ChannelRequest
import app.util.JsonElements
import app.util.urlEncode
import com.google.gson.JsonObject
import app.api.Endpoint
import okhttp3.RequestBody

internal class BlockUserRequest(private val blockingUserId: String, override val currentUserId: String?) :
    ChannelRequest {

    override var skipApiDedup: Boolean = false

    /**
     * The endpoint's public URL is a format pattern; the current user's id is URL-encoded before
     * it is inserted.
     */
    override val url: String = String.format(
        Endpoint.USERS_USERID_BLOCK.publicUrl(),
        currentUserId?.let { urlEncode(it) })

    override fun toRequestBody(): RequestBody = JsonElements.toRequestBody(JsonObject().apply {
        addProperty("target_id", blockingUserId)
    })

}
