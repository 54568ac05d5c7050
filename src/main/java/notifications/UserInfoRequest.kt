package notifications

import app.api.Endpoint
import app.url.BodyRequest

/** Fetches the current user's info (GET). */
class UserInfoRequest : BodyRequest {
    override val url: String = Endpoint.USERS_ME.publicUrl()

    override val isCurrentUserRequired: Boolean get() = true
}
