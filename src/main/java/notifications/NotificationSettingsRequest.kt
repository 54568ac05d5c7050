package notifications

import app.url.BodyRequest
import app.api.Endpoint

class NotificationSettingsRequest : BodyRequest {
    override val isEnabled = false
    /**
     * Resolved once, when the request object is constructed.
     */
    override val url: String = Endpoint.NOTIFICATIONS_SETTINGS.publicUrl()
}
