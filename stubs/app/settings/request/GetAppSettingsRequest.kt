// A stand-in for a missing piece of the chat SDK copy (app.settings.request.GetAppSettingsRequest), written from its caller
// (ChannelCacheManager.fetchAppSettings): one page of the app's settings changed since a timestamp, or the next page
// of a paging token. The path and params are this build's own: no file of the tree names them.
package app.settings.request

import app.api.Endpoint
import app.url.BodyRequest
import app.util.Either

internal class GetAppSettingsRequest(private val tsOrToken: Either<Long, String>?, val appId: String) : BodyRequest {
    override val url: String = Endpoint.SDK_APP_SETTINGS.publicUrl()

    override val queryParams get() = mutableMapOf(
        "app_id" to appId,
        "ts" to tsOrToken?.left?.toString(),
        "token" to tsOrToken?.right,
    )
}
