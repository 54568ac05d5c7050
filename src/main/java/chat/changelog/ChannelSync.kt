/*
 * Pages through the server's group channel list for one query and stores each page in the channel
 * cache. The mutable `query` is the shared state: `fetchNextBlocking` sends its filters and token,
 * then writes back the next token and `hasNext`. `run` reads that state through `canRun` to decide
 * whether to loop again. Each page is upserted through `channelManager`, and the list it returns
 * is passed to the listener. When the loop ends, `hasNext` picks the final state.
 */
package chat.changelog

import androidx.annotation.WorkerThread
import api.request.HttpClientType
import app.cache3.LocalCachePrefs
import app.channel.broadcast.ChannelCacheManager
import app.channel.broadcast.syncedTokenKeyByOrder
import app.util.Response2
import app.util.addValue
import app.util.getJsonObjectListOr
import app.util.getLongOrNull
import app.util.getStringOr
import channel.cache.UpsertType
import chat.query.GroupChannelListQuery
import context.SessionContext
import exception.ChatException
import app.log.LogCategory
import app.log.Logger
import request.GroupChannelListRequest

class ChannelSync(
    context: SessionContext,
    channelManager: ChannelCacheManager,
    val query: GroupChannelListQuery,
    private val syncTag: String,
    private val useDbAndMemory: Boolean
): SyncTask<ChannelSyncResult>(context, channelManager) {

    override fun getTag() = ChannelSync::class.simpleName ?: ""

    /**
     * Counts pages fetched without error. A retry after `resetQuery` does not add to it.
     */
    var batchCount = 0
        private set

    /**
     * Copied into each request when the request is built, so `setEnabled` only affects requests
     * created afterwards.
     */
    private var enabled = true

    @WorkerThread
    @Synchronized
    @Throws(ChatException::class)
    override fun run(listener: ResultListener<ChannelSyncResult>?) {
        Logger.log(LogCategory.CHANNEL_SYNC, "[$syncTag] query order: ${query.order}, limit: ${query.limit}, hasNext: ${query.hasNext}")

        changeState(SyncState.RUNNING)

        try {
            // Checked before every page. Lifecycle, session initialisation or the query's
            // `hasNext` can each stop the loop between pages.
            while (canRun()) {
                val urlList: List<String>
                try {
                    urlList = fetchNextBlocking()
                } catch (e: Exception) {
                    val chatException = e as? ChatException
                    if (chatException != null && chatException.code == 400111) {
                        // Reset the token and request again on this error code.
                        resetQuery()
                        // `resetQuery` sets `hasNext` back to true, so `canRun` passes again and
                        // the next request starts from an empty token.
                        continue
                    } else {
                        // Every other failure, including a `ChatException` with a different code,
                        // is wrapped and leaves the loop. The `finally` block still sets the
                        // state.
                        throw ChatException(e)
                    }
                }
                batchCount++

                Logger.log(LogCategory.CHANNEL_SYNC, "[$syncTag] next() result list : ${urlList.size}, hasNext: ${query.hasNext}, token: ${query.token}")
                // By now `query.token` holds the token for the next page, not the one just used.
                listener?.onNext(ChannelSyncResult(urlList, query.token, query.hasNext))
            }

        } finally {
            // DONE only when the server reported no further page. Stopping through `canRun` or an
            // exception while pages remain gives DISPOSED.
            if (!query.hasNext) {
                changeState(SyncState.DONE)
            } else {
                changeState(SyncState.DISPOSED)
            }
        }

        Logger.log(LogCategory.CHANNEL_SYNC, "[$syncTag] Finished running")
    }

    @Throws(ChatException::class)
    override fun canRun(): Boolean {
        Logger.i(LogCategory.CHANNEL_SYNC, "lifeCycle: ${lifeCycle}, useCache: ${context.isInitialized}, hasNext: ${query.hasNext}")

        // For example, with an initialised context and a live lifecycle, a query whose last
        // response had an empty "next" returns false here.
        return super.canRun() && context.isInitialized && query.hasNext
    }

    @WorkerThread
    @Throws(Exception::class)
    fun fetchNextBlocking(): List<String> {
        Logger.i(LogCategory.CHANNEL_SYNC, ">> ChannelSync[$syncTag]::nextBlocking(). " +
                "hasNext: ${query.hasNext}, token: ${query.token}")

        val result =  sendRequest(
                GroupChannelListRequest(
                    query.token,
                    query.limit,
                    query.includeEmpty,
                    query.includeFrozen,
                    query.order.value,
                    query.metaDataOrderKeyFilter,
                    query.params.filterMode,
                    query.params.filterValues,
                    query.userIdsIncludeFilterQueryType,
                    query.searchQuery,
                    query.searchFields,
                    query.customTypeStartsWith,
                    query.myMemberStateFilter,
                    query.channelUrlsFilter,
                    query.channelNameContains,
                    query.customTypesFilter,
                    query.includeMetadata,
                    query.superChannelFilter,
                    query.publicChannelFilter,
                    query.unreadChannelFilter,
                    query.hiddenChannelFilter,
                    query.metaDataKey,
                    query.metaDataValues,
                    query.metaDataValueStartsWith,
                    query.includeChatNotification,
                    query.createdBeforeInSeconds,
                    query.createdAfterInSeconds,
                    false,
                    context.userId,
                    HttpClientType.BACK_SYNC,
                    query.aiAgentFilter,
                    query.deskChannelFilter
                ).apply {
                     this.enabled = this@ChannelSync.enabled
                }
            )

        return when (result) {
            is Response2.Success -> {
                val jsonObject = result.value
                // A missing or empty "next" ends paging. The token is still stored as "".
                query.token = jsonObject.getStringOr("next", "").also { if (it.isEmpty()) query.hasNext = false }

                val ts = jsonObject.getLongOrNull("ts")
                // Each channel object gets the response-level "ts" added before the upsert, so
                // cached channels carry the response's timestamp.
                jsonObject
                    .getJsonObjectListOr("channels", emptyList())
                    .onEach { channel -> channel.addValue("ts", ts) }
                    .let { channelManager.upsertGroupChannels(it, when (useDbAndMemory) { true -> UpsertType.MEMORY_AND_DB; false -> UpsertType.DB }) }
            }
            is Response2.Failure -> throw result.exception
        }
    }

    fun resetQuery() {
        query.token = ""
        // The persisted token kept under a key derived from the query's order is cleared too, so
        // the in-memory and stored tokens stay consistent.
        LocalCachePrefs.putString(query.order.syncedTokenKeyByOrder(), "")
        query.hasNext = true
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun toString(): String {
        return "ChannelSync(query=$query) ${super.toString()}"
    }
}
