package pushnotifications

import app.api.Endpoint
import app.url.GetRequest
import app.util.urlEncode

/** Removes every push token of the user (DELETE /users/{id}/push). */
internal class PushUnregisterAllRequest(private val userId: String?) : GetRequest {
    override val url: String = String.format(Endpoint.USERS_USERID_PUSH.publicUrl(), userId?.urlEncode())

    override val currentUserId: String? get() = userId
}
