/*
 * Describes a metadata read for several keys of one channel. The URL selects the open or group
 * channel endpoint. The keys travel as a list query parameter, next to a fixed include_ts flag.
 */
package channelrequest

import app.api.Endpoint
import app.url.BodyRequest
import app.util.urlEncode

open class ChannelMetadataKeysRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    private val metaDataKeys: MutableCollection<String>
) : BodyRequest {
    override val url: String = if (isOpenChannel) {
        String.format(
            Endpoint.OPENCHANNELS_CHANNELURL_METADATA.publicUrl(),
            channelUrl.urlEncode()
        )
    } else {
        String.format(
            Endpoint.GROUPCHANNELS_CHANNELURL_METADATA.publicUrl(),
            channelUrl.urlEncode()
        )
    }

    /**
     * This is a getter, so every read builds a fresh map. Changes made to the returned map are not
     * kept.
     */
    override val queryParams: MutableMap<String, String> get() {
        val params = hashMapOf<String, String>()
        params["include_ts"] = "true"
        return params
    }

    override val listQueryParams: MutableMap<String, Collection<String>> get() {
        val listParams = hashMapOf<String, Collection<String>>()
        // The caller's collection is stored by reference, not copied, so later changes to it show
        // up in the next read.
        listParams["keys"] = metaDataKeys
        return listParams
    }

    override var skipApiDedup = false

}
