package resource

import app.api.Endpoint
import app.url.BodyRequest

/** Fetches the application's resources (GET). */
class ResourceRequest : BodyRequest {
    override val url: String = Endpoint.SDK_RESOURCES.publicUrl()
}
