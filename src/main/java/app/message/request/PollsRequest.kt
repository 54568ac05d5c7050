/*
 * Builds the query for fetching poll changes in an open or group channel. The endpoint is chosen
 * once from isOpenChannel, and the parameters are rebuilt on each read.
 */
package app.message.request

import app.api.Endpoint
import app.url.BodyRequest
import app.util.Either
import app.util.putIfNotNull
import app.util.urlEncode

internal class PollsRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    val tokenOrTimestamp: Either<String?, Long>,
    val limit: Int = 100,
) : BodyRequest {

    override val url: String =
        if (isOpenChannel) {
            Endpoint.OPENCHANNELS_POLLS_CHANGELOG.publicUrl().format(channelUrl.urlEncode())
        } else {
            Endpoint.GROUPCHANNELS_POLLS_CHANGELOG.publicUrl().format(channelUrl.urlEncode())
        }

    override var skipApiDedup: Boolean = false

    override val queryParams: Map<String, String?> get() {
        val params = hashMapOf<String, String?>()

        // Sets token or change_ts depending on the Either side, never both.
        when (tokenOrTimestamp) {
            is Either.Left -> {
                params.putIfNotNull("token", tokenOrTimestamp.value)
            }

            is Either.Right -> {
                params["change_ts"] = tokenOrTimestamp.value.toString()
            }
        }

        // The limit is always sent, so the default of 100 goes out as "100".
        params["limit"] = limit.toString()

        return params
    }
}
