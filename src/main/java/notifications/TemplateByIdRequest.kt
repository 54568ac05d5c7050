/*
 * Builds a request for one notification template, URL-encoding the key into the endpoint's format
 * placeholder.
 */
package notifications

import app.url.BodyRequest
import app.util.urlEncode
import app.api.Endpoint

class TemplateByIdRequest(key: String) : BodyRequest {
    override val skipApiDedup = false
    override val url: String = Endpoint.NOTIFICATIONS_TEMPLATES_TEMPLATEID.publicUrl().format(key.urlEncode())
}
