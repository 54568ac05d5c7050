/*
 * Builds a request whose URL is the public notification-settings endpoint.
 */
package notifications

import app.url.BodyRequest
import app.api.Endpoint

class NotificationSettingsRequest : BodyRequest {
    override val skipApiDedup = false
    override val url: String = Endpoint.NOTIFICATIONS_SETTINGS.publicUrl()
}
