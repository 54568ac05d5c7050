/*
 * Pages through open channels: each load() sends one ChannelListRequest carrying the previous
 * page's token and passes the resulting channels to the listener. Page size and filters are copied
 * from params at construction. The loading flag rejects overlapping calls with error 800170. Once
 * a response has no next token, hasMore turns false and later loads report an empty list without a
 * request.
 */
package chat.query

import app.channel.broadcast.ChannelCacheManager
import app.cache2.runWithStackTrace
import app.handler.OpenChannelListListener
import app.query2.OpenChannelListQueryParams
import app.request.ChannelListRequest
import app.util.Response2
import app.util.getJsonObjectListOr
import app.util.getStringOr
import channel.OpenChannel
import channel.RoomType
import com.google.gson.JsonObject
import context.SessionContext
import exception.SendbirdException

public class ChannelListQuery internal constructor(
    private val context: SessionContext,
    private val channelManager: ChannelCacheManager,
    params: OpenChannelListQueryParams,
) {
    private var loading = false
    /**
     * Empty for the first page; replaced by each successful response's "next" value.
     */
    private var nextToken = ""
    public var hasMore: Boolean = true
        private set

    private val limit: Int = params.limit
    private val nameKeyword: String? = params.nameKeyword
    private val urlKeyword: String? = params.urlKeyword
    private val customTypeFilter: String? = params.customTypeFilter
    private val includeFrozen: Boolean = params.includeFrozen
    private val includeMetadata: Boolean = params.includeMetadata

    private fun onQueryResponse(handler: OpenChannelListListener?, response: Response2<JsonObject>) {
        when (response) {
            is Response2.Failure -> {
                // nextToken and hasMore stay unchanged on failure, so the next load retries the
                // same page.
                loading = false
                runWithStackTrace(handler) { it.onOpenChannelsLoaded(null, response.exception) }
            }

            is Response2.Success -> {
                val payLoad = response.value
                // A missing "next" field yields "", which sets hasMore to false.
                nextToken = payLoad.getStringOr("next", "")
                hasMore = nextToken.isNotEmpty()
                val channels = payLoad.getJsonObjectListOr("channels", emptyList())

                // Channels go through the cache manager, which creates or updates them; only
                // OpenChannel results are kept.
                val openChannels = channelManager.cacheManager.createOrUpdateChannels(
                    RoomType.OPEN, channels,
                ).filterIsInstance<OpenChannel>()

                // Cleared before the callback, so a load() called from the listener is not
                // rejected as in progress.
                loading = false
                runWithStackTrace(handler) { it.onOpenChannelsLoaded(openChannels, null) }
            }
        }
    }

    @Synchronized
    public fun load(handler: OpenChannelListListener?) {
        if (loading) {
            runWithStackTrace(handler) {
                it.onOpenChannelsLoaded(null, SendbirdException("Query in progress.", 800170))
            }
            return
        }

        if (!hasMore) {
            runWithStackTrace(handler) {
                it.onOpenChannelsLoaded(emptyList(), null)
            }
            return
        }

        // Set before sending and cleared only in onQueryResponse.
        loading = true

        val request = ChannelListRequest(
            nextToken,
            limit,
            nameKeyword,
            urlKeyword,
            customTypeFilter,
            null,
            null,
            includeFrozen,
            includeMetadata,
        )
        context.requestQueue.send(request) { response ->
            onQueryResponse(handler, response)
        }
    }
}
