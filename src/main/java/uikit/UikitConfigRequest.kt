package uikit

import app.api.Endpoint
import app.url.BodyRequest

/** Fetches the UIKit configuration of the application (GET). */
class UikitConfigRequest(private val appId: String) : BodyRequest {
    override val url: String = Endpoint.SDK_UIKIT_CONFIGURATION.publicUrl()

    override val queryParams: Map<String, String?> get() = mapOf("app_id" to appId)
}
