/*
 * Builds the URL that removes one push token for a user. The request has no body.
 */
package pushnotifications

import app.url.GroupChannelRequest
import app.util.urlEncode
import app.api.Endpoint

internal class PushUnregisterRequest(
    private val type: String,
    private val token: String,
    private val userId: String?
) : GroupChannelRequest {
    /**
     * The token is URL-encoded, but the type string is inserted raw.
     */
    override val url: String = String.format(
        Endpoint.USERS_USERID_PUSH_UNREGISTER.publicUrl(),
        if (userId != null) userId.urlEncode() else null,
        type,
        token.urlEncode()
    )

    override val currentUserId: String? get() {
        return userId
    }
}
