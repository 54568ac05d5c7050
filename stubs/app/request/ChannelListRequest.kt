// A stand-in for a missing piece of the chat SDK copy (app.request.ChannelListRequest), written from its caller
// (chat.query.ChannelListQuery) after the tree's list requests: one page of the open channels.
package app.request

import app.api.Endpoint
import app.url.BodyRequest

internal class ChannelListRequest(
    private val token: String,
    private val limit: Int,
    private val nameKeyword: String?,
    private val urlKeyword: String?,
    private val customTypeFilter: String?,
    private val channelUrls: List<String>?,
    private val customTypes: List<String>?,
    private val includeFrozen: Boolean,
    private val includeMetadata: Boolean,
) : BodyRequest {
    override val url: String = Endpoint.OPENCHANNELS.publicUrl()

    override val queryParams: Map<String, String?>
        get() = mapOf(
            "token" to token,
            "limit" to limit.toString(),
            "name_contains" to nameKeyword,
            "url_contains" to urlKeyword,
            "custom_type" to customTypeFilter,
            "show_frozen" to includeFrozen.toString(),
            "show_metadata" to includeMetadata.toString(),
        )

    override val listQueryParams: Map<String, Collection<String>>
        get() = listOfNotNull(channelUrls?.let { "channel_urls" to it }, customTypes?.let { "custom_types" to it }).toMap()
}
