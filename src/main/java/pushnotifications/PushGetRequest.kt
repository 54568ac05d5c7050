/*
 * Builds the URL for fetching a user's push settings, with the user id URL-encoded into the
 * endpoint template.
 */
package pushnotifications

import app.url.GroupChannelRequest
import app.util.urlEncode
import app.api.Endpoint

internal class PushGetRequest(private val userId: String?) : GroupChannelRequest {
    override val url: String = String.format(Endpoint.USERS_USERID_PUSH.publicUrl(), if (userId != null) userId.urlEncode() else null)

    override val currentUserId: String? get() {
        return userId
    }
}
