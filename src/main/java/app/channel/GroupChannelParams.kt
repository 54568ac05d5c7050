/*
 * Describes a request for one group channel that asks for member, conversation, receipt and
 * latest-message data.
 */
package app.channel

import app.url.BodyRequest
import app.util.urlEncode
import app.api.Endpoint

internal class GroupChannelParams(
    val channelUrl: String,
    private val isDistinct: Boolean,
    private val showLatestMessage: Boolean,
    val isHidden: Boolean
) : BodyRequest {
    /**
     * Computed once at construction: the endpoint template, chosen by isDistinct, has its format
     * placeholder filled with the URL-encoded channel URL.
     */
    override val url = Endpoint.GROUPCHANNELS_CHANNELURL.url(isDistinct)
        .format(channelUrl.urlEncode())
    /**
     * isDistinct and isHidden are not part of the key, so requests that differ only in those share
     * one dedup key.
     */
    override val dedupKey: String
        get() = "${GroupChannelParams::class.java.simpleName}_${channelUrl}_$showLatestMessage"

    val isNotDistinct: Boolean = !isDistinct
    override var skipApiDedup: Boolean = false

    override val queryParams: MutableMap<String, String>
        get() = LinkedHashMap<String, String>().apply {
            put("member", "true")
            put("show_conversation", "true")
            put("show_read_receipt", "true")
            put("show_delivery_receipt", "true")
            put("show_latest_message", showLatestMessage.toString())
        }
}
