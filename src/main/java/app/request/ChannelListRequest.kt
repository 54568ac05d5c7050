package app.request

import app.api.Endpoint
import app.url.BodyRequest

/**
 * One page of open channels (GET), from [token] on; the filters that are null are left out.
 * ChannelListQuery passes null for [channelUrls] and [customTypes].
 */
internal class ChannelListRequest(
    private val token: String?,
    private val limit: Int,
    private val nameKeyword: String?,
    private val urlKeyword: String?,
    private val customType: String?,
    private val channelUrls: Collection<String>?,
    private val customTypes: Collection<String>?,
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
            "custom_type" to customType,
            "show_frozen" to includeFrozen.toString(),
            "show_metadata" to includeMetadata.toString(),
        )

    override val listQueryParams: Map<String, Collection<String>>
        get() = buildMap {
            channelUrls?.let { put("channel_urls", it) }
            customTypes?.let { put("custom_types", it) }
        }
}
