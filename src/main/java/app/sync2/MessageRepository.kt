/*
 * Loads a channel's messages around a timestamp, from the local cache or the server, and keeps
 * that cache and its synced message chunk current. The load methods build a one- or two-sided
 * window from the shared params. They route to loadMessages, which answers from cache only when
 * the stored chunk holds enough messages, or to loadMessagesWithoutCache, which fetches remotely,
 * upserts results and may dispatch a FetchedChunksEvent. checkHugeGap handles a server gap check
 * the same way. Change-log and poll syncs are held one at a time, each queued on its own executor,
 * and dispose tears both down.
 */
package app.sync2

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import app.channel.broadcast.ChannelCacheManager
import app.message.request.GapMessageListRequest
import app.message.request.MessageListSource
import app.query2.GapCheckParams
import app.query2.MessageChangeLogsParams
import app.query2.MessageListParams
import app.query2.toRangeString
import app.query2.withDefaultPayloadFilter
import app.sendbird.TokenSource
import app.sync2.MessageSender2 as MessageManager
import app.util.Either
import app.util.ExecutorUtils
import app.util.Response
import app.util.Response2
import app.util.ThreadPools
import app.util.getBooleanOr
import app.util.getJsonObjectListOr
import channel.BaseChannel
import channel.cache.ChannelEvent
import channel.cache.GapCheckResult
import channel.dispatchChannel
import chat.changelog.FetchedChunksEvent
import chat.changelog.MessageChangeLogsResult
import chat.changelog.MessageChangeLogsSync
import chat.changelog.PollChangeLogsResult
import chat.changelog.PollChangeLogsSync
import chat.changelog.SyncTrigger
import chat.message.BaseMessage
import chat.message.MessageFactory
import context.SessionContext
import exception.SendbirdException
import app.log.Logger

/**
 * The constructor's params is the base query. loadNext, loadPrevious and the paired loaders copy
 * it into their windows, and checkHugeGap and the change-log path apply its payload filter.
 */
internal class MessageRepository(
    private val context: SessionContext,
    private val channel: BaseChannel,
    private val params: MessageListParams,
    private val channelManager: ChannelCacheManager,
    private val messageManager: MessageManager,
) {
    /**
     * Current message change-log sync. It is replaced only through setChangeLogTask, which
     * disposes the old one, and is read by the queued job when that job starts.
     */
    private var changeLogTask: MessageChangeLogsSync? = null
    /**
     * Current poll change-log sync, handled the same way through setPollTask.
     */
    private var pollTask: PollChangeLogsSync? = null
    /**
     * Change-log jobs and poll jobs are queued on separate executors, and dispose shuts down both.
     */
    private val messageChangeLogExecutor = ThreadPools.newSinglePool("mr-mcle")
    private val pollChangeLogExecutor = ThreadPools.newSinglePool("mr-pcle")

    protected fun resetGapState(ts: Long, listParams: MessageListParams) {}

    /**
     * Blocks on the server's gap check. Returns (true, null) when the server flags a huge gap;
     * otherwise returns (false, result) with the messages parsed, cached and filtered. A failed
     * response is rethrown as its exception.
     */
    @WorkerThread
    fun checkHugeGap(hugeGapParams: GapCheckParams): Pair<Boolean, GapCheckResult?> {
        Logger.debug(">> MessageRepository::checkHugeGap(). params: $hugeGapParams")

        // This local params shadows the field. The default payload filter is added only once the
        // context is initialized, and the same flag is sent as includeDeletedMessageTS and later
        // gates the continuity flags.
        val params = if (context.isInitialized) params.withDefaultPayloadFilter() else params
        val includeDeletedMessageTS = context.isInitialized
        val request = GapMessageListRequest(params, hugeGapParams, includeDeletedMessageTS, context.userId)

        // get() blocks until the queued request completes, which is why the method is
        // worker-thread only.
        val response = context.requestQueue.send(request).get()
        when (response) {
            is Response2.Success -> {
                val array = response.value
                // A missing is_huge_gap counts as false, so the gap is handled here; only an
                // explicit true falls through to return (true, null).
                if (!array.getBooleanOr("is_huge_gap", false)) {
                    val prevData = array.getJsonObjectListOr("prev_messages", emptyList())
                    val prevMessages = prevData.mapNotNull {
                        // mapNotNull drops entries the factory can't turn into messages, so these
                        // lists may be shorter than the server's arrays.
                        MessageFactory.createForChannel(context, channelManager, it, channel.url, channel.channelType)
                    }

                    val nextData = array.getJsonObjectListOr("next_messages", emptyList())
                    val nextMessages = nextData.mapNotNull {
                        MessageFactory.createForChannel(context, channelManager, it, channel.url, channel.channelType)
                    }

                    val prevHasmore = array.getBooleanOr("prev_hasmore", false)
                    val nextHasmore = array.getBooleanOr("next_hasmore", false)

                    val upserted = mutableListOf<ChannelEvent>()
                    // Messages are written to the cache only for channels that support message
                    // caching, and the resulting events are returned in the result's event list.
                    if (channel.isMessageCacheSupported) {
                        if (prevMessages.isNotEmpty()) {
                            upserted.addAll(channelManager.cacheManager.upsertMessages(channel, prevMessages).upsertResults)
                        }
                        if (nextMessages.isNotEmpty()) {
                            upserted.addAll(channelManager.cacheManager.upsertMessages(channel, nextMessages).upsertResults)
                        }
                    }

                    // Uses the field params, not the shadowed copy, so the filter applied is the
                    // field's own messagePayloadFilter.
                    MessageParamsApplier.applyParams(this.params, prevMessages)
                    MessageParamsApplier.applyParams(this.params, nextMessages)

                    // Continuity is trusted only when the context is initialized; otherwise both
                    // flags are false and no chunk is fetched.
                    val continuousPrevMessages = includeDeletedMessageTS && array.getBooleanOr("is_continuous_prev_messages", false)
                    val continuousNextMessages = includeDeletedMessageTS && array.getBooleanOr("is_continuous_next_messages", false)
                    Logger.info("prevContinuous: $continuousPrevMessages, nextContinuous: $continuousNextMessages")

                    // Example: if only prev is continuous and fromMessages returns a chunk for it,
                    // one chunk is sent; a null from fromMessages adds nothing.
                    val chunks = mutableListOf<MessageChunk>()
                    if (continuousPrevMessages) {
                        MessageChunk.fromMessages(prevMessages)?.let { chunks.add(it) }
                    }
                    if (continuousNextMessages) {
                        MessageChunk.fromMessages(nextMessages)?.let { chunks.add(it) }
                    }

                    // With at least one chunk, the cache dispatcher is asked to fetch; with none,
                    // resetGapState receives the next start timestamp.
                    if (chunks.isNotEmpty()) {
                        requestFetch(chunks)
                    } else {
                        resetGapState(hugeGapParams.nextStartTs, params)
                    }

                    return Pair(
                        false,
                        GapCheckResult(prevMessages, nextMessages, prevHasmore, nextHasmore, upserted, continuousPrevMessages, continuousNextMessages)
                    )
                }
            }
            is Response2.Failure -> throw response.exception
        }
        // Reached only when is_huge_gap is true.
        return Pair(true, null)
    }

    /**
     * Disposes and clears both sync tasks, then shuts down their executors with shutdownNow.
     * Requests made after this are handed to executors that have been shut down, so it must be the
     * last call.
     */
    fun dispose() {
        Logger.debug(">> MessageRepository::dispose()")
        changeLogTask?.dispose()
        setChangeLogTask(null)
        messageChangeLogExecutor.shutdownNow()

        pollTask?.dispose()
        setPollTask(null)
        pollChangeLogExecutor.shutdownNow()
    }

    /**
     * Sends the chunks to the cache manager's dispatcher as a FETCH-triggered FetchedChunksEvent
     * with no listener. Returns whether it was sent, which is false when the context isn't
     * initialized; loadMessagesWithoutCache reports this as requestedFetch.
     */
    private fun requestFetch(chunks: List<MessageChunk>): Boolean {
        if (!context.isInitialized) return false
        channelManager.cacheManager.messageDispatcher.sendMessage(FetchedChunksEvent(channel, SyncTrigger.FETCH, chunks))
        return true
    }

    /**
     * Tries the cache first, then the server, then the cache again if the server call throws. The
     * cache answer is used only when the context is initialized, the channel's chunk exists and
     * contains timestamp, the chunk covers every loaded message, and each requested side has
     * enough messages.
     */
    @WorkerThread
    fun loadMessages(
        channel: BaseChannel,
        timestamp: Long,
        params: MessageListParams,
        shouldCheckHasNext: Boolean,
        source: MessageListSource,
    ): MessagesSyncResult {
        Logger.info(">> MessageRepository::loadMessages(), checkHasNext: $shouldCheckHasNext")

        // dispatchChannel yields the channel's synced message chunk, or null, in which case the
        // cache is skipped.
        val range = channel.dispatchChannel { it.messageChunk }
        if (context.isInitialized && range != null && range.contains(timestamp)) {
            val ret = loadMessagesFromCache(timestamp, channel, params, shouldCheckHasNext)
            val messages = ret.messages

            Logger.debug(">> MessageRepository::loadMessages(). result: $ret")

            // If any loaded message lies outside the chunk, the counts below can't be trusted and
            // the server is used.
            if (range.coversAll(messages)) {
                var isContinuous = true

                // Comparisons are strict, so messages exactly at timestamp count on neither side.
                // Example: timestamp 1000, nextResultSize 20, and 15 cached messages after 1000
                // gives 15 < 20, so the load goes remote.
                if (params.nextResultSize > 0) {
                    val count = messages.count { timestamp < it.createdAt }
                    if (count < params.nextResultSize) {
                        Logger.debug(">> MessageRepository::loadMessages(). message in chunk less than limit.")
                        isContinuous = false
                    }
                }

                // needPrevSync stays null when no previous messages are requested. It is true when
                // enough are cached, and false when fewer are cached but the chunk's prevSyncDone
                // is set.
                var needPrevSync: Boolean? = null
                if (params.previousResultSize > 0) {
                    needPrevSync = true
                    val count = messages.count { timestamp > it.createdAt }
                    if (count < params.previousResultSize) {
                        if (!range.prevSyncDone) {
                            Logger.info(">> MessageRepository::loadMessages(). prev message in chunk less than limit && prevsync is not finished.")
                            isContinuous = false
                        } else {
                            needPrevSync = false
                        }
                    }
                }

                if (isContinuous) {
                    Logger.debug(">> MessageRepository::loadMessages() cache hit!")
                    // A cache hit reports hasMore true and is tagged DataSource.Cache(true).
                    return MessagesSyncResult(
                        DataSource.Cache(true),
                        ret,
                        hasMore = true,
                        isFromCache = false,
                        isSynced = needPrevSync
                    )
                }
            }
        }

        // Any exception from the remote path is caught. With an initialized context the cached
        // messages are returned as DataSource.Cache(false) with hasMore false; otherwise the
        // exception is rethrown.
        try {
            val ret = loadMessagesWithoutCache(channel, timestamp, params, shouldCheckHasNext, source)
            Logger.debug("++ loadMessagesWithoutCache result size : ${ret.messages.size}")
            return ret
        } catch (e: Exception) {
            if (context.isInitialized) {
                val ret = loadMessagesFromCache(timestamp, channel, params, shouldCheckHasNext)
                val res = MessagesSyncResult(
                    DataSource.Cache(false),
                    ret,
                    hasMore = false,
                    isFromCache = false,
                    isSynced = null
                )
                Logger.debug("++ loadMessagesFromCache result: ${res.messages.size}")
                return res
            }
            throw e
        }
    }

    /**
     * Reads the window from the cache and applies params' payload filter. When next messages are
     * wanted and shouldCheckHasNext is set, it runs a second query one larger on the next side.
     * Example: nextResultSize 30 returning 30 and then 31 gives hasNext true, while equal counts
     * give false.
     */
    @WorkerThread
    private fun loadMessagesFromCache(
        timestamp: Long,
        channel: BaseChannel,
        params: MessageListParams,
        shouldCheckHasNext: Boolean,
    ): MessageBatch {

        Logger.debug(">> MessageRepository::loadMessagesFromCache(). checkHasNext; $shouldCheckHasNext")

        val oneMoreParams = if (params.nextResultSize > 0 && shouldCheckHasNext) params.copyWith(nextResultSize = params.nextResultSize + 1) else params
        Logger.debug(
            ">> MessageRepository::loadMessagesFromCache(). requestSize: " +
                "[${params.previousResultSize}, ${params.nextResultSize}], oneMoreParamsSize: [${oneMoreParams.previousResultSize}, ${oneMoreParams.nextResultSize}]"
        )
        // Without an initialized context there is no cache to read, so the batch is empty.
        if (!context.isInitialized) {
            return MessageBatch(emptyList())
        }

        val messages = channelManager.cacheManager.getMessages(timestamp, channel, params, channel.isSuperChannel())
        Logger.debug(">> MessageRepository::loadMessagesFromCache(). list: ${messages.size}")

        MessageParamsApplier.applyParams(params, messages)

        if (params.nextResultSize <= 0 || !shouldCheckHasNext) {
            return MessageBatch(messages)
        }

        // These messages are only counted, never filtered or returned.
        val targets = channelManager.cacheManager.getMessages(timestamp, channel, oneMoreParams, channel.isSuperChannel())
        Logger.debug("messages count: ${messages.size}, oneMore messages count: ${targets.size}")

        return MessageBatch(messages, hasNext = messages.size != targets.size)
    }

    /**
     * Fetches through messageManager and records a continuous result as a chunk to fetch;
     * otherwise it resets gap state. It upserts the returned messages into the cache and returns a
     * Remote result carrying the upsert events, whether a fetch was sent, and needPrevSync.
     */
    @WorkerThread
    private fun loadMessagesWithoutCache(
        channel: BaseChannel,
        timestamp: Long,
        loadParam: MessageListParams,
        shouldCheckHasNext: Boolean,
        source: MessageListSource,
    ): MessagesSyncResult {
        Logger.debug(">> MessageRepository::loadMessagesWithoutCache(). ts: $timestamp, checkHasNext: $shouldCheckHasNext")
        val params = if (context.isInitialized) loadParam.withDefaultPayloadFilter() else loadParam

        var requestedFetch = false
        val range = channel.dispatchChannel { groupChannel -> groupChannel.messageChunk }
        // Sync is requested when there's no chunk, when the chunk already holds timestamp, or when
        // both directions are requested. Only a one-sided load outside an existing chunk skips it.
        val needSync = range == null || range.contains(timestamp) ||
            (params.nextResultSize > 0 && params.previousResultSize > 0)

        val ret = messageManager.loadMessages(channel, Either.Right(timestamp), params, source, needSync, shouldCheckHasNext)
        Logger.info("loadParam: ${params.toRangeString()}. result: $ret")

        val messages = ret.messages

        // isContinuous is nullable, and null is handled like false.
        if (ret.isContinuous == true) {
            // The flag given to fromMessages is true only when previous messages were asked for
            // and fewer older than timestamp came back, for example previousResultSize 30 with 12
            // older.
            val isNextSyncDone = params.previousResultSize > 0 && messages.count { it.createdAt < timestamp } < params.previousResultSize
            MessageChunk.fromMessages(messages, isNextSyncDone)?.let {
                val chunks = listOf(it)
                requestedFetch = requestFetch(chunks)
            }
        } else {
            resetGapState(timestamp, params)
        }

        // needPrevSync is null with no previous side. It is true when at least previousResultSize
        // older messages came back, and false when fewer did, for example 30 requested and 12
        // returned.
        var needPrevSync: Boolean? = null
        if (params.previousResultSize > 0) {
            val count = messages.count { it.createdAt < timestamp }
            val isNextSyncAhead = count < params.previousResultSize
            needPrevSync = !isNextSyncAhead
        }

        Logger.debug(">> MessageRepository::loadMessagesWithoutCache. messages: ${messages.size}")
        // Every non-empty remote result is upserted into the cache here, and the upsert events go
        // into the returned result.
        val upsertResults = if (messages.isNotEmpty()) {
            channelManager.cacheManager.upsertMessages(channel, messages).upsertResults
        } else {
            emptyList()
        }

        Logger.debug(">> MessageRepository::loadMessagesWithoutCache. upsertResults: ${upsertResults.size}")

        // The filter comes from loadParam, the caller's params without the default payload filter
        // added above.
        MessageParamsApplier.applyParams(loadParam, messages)
        return MessagesSyncResult(DataSource.Remote, ret, upsertResults, false, requestedFetch, needPrevSync)
    }

    /**
     * Loads messages from timestamp forward, with count defaulting to the base params'
     * nextResultSize; the load is never treated as reply type.
     */
    @WorkerThread
    fun loadNext(
        timestamp: Long,
        count: Int = params.nextResultSize,
        shouldCheckHasNext: Boolean,
        source: MessageListSource,
    ): MessagesSyncResult {
        Logger.debug(">> MessageRepository::loadNext()")
        return loadNextMessages(timestamp, false, count, shouldCheckHasNext, source)
    }

    /**
     * Copies the base params into a next-only inclusive window of count messages. Non-reply loads
     * with an initialized context go through loadMessages and may be served from cache. Reply
     * loads, or any load with an uninitialized context, go to the server path.
     */
    @WorkerThread
    fun loadNextMessages(
        timestamp: Long,
        isReplyType: Boolean,
        count: Int,
        shouldCheckHasNext: Boolean,
        source: MessageListSource,
    ): MessagesSyncResult {
        Logger.debug(">> MessageRepository::loadNext()")

        val clone = params.copy()
        clone.previousResultSize = 0
        clone.inclusive = true
        clone.nextResultSize = count

        return if (context.isInitialized && !isReplyType) {
            loadMessages(channel, timestamp, clone, shouldCheckHasNext, source)
        } else {
            loadMessagesWithoutCache(channel, timestamp, clone, shouldCheckHasNext, source)
        }
    }

    /**
     * Collects every cached message from timestamp onward by reading inclusive pages of 200, each
     * starting at the previous page's last createdAt. It reads only the cache, never the server.
     */
    @WorkerThread
    fun loadNextFromCacheByEnd(timestamp: Long): List<BaseMessage> {
        var nextTimestamp = timestamp
        Logger.debug(">> MessageRepository::loadNextFromCacheByEnd() ts=$nextTimestamp")

        val result: MutableList<BaseMessage> = ArrayList()

        do {
            val nextParam = params.copy()
            nextParam.previousResultSize = 0
            nextParam.nextResultSize = 200
            nextParam.inclusive = true

            val cache = loadMessagesFromCache(
                nextTimestamp,
                channel,
                nextParam,
                false
            )

            // Because pages are inclusive, a page can begin with messages at nextTimestamp that
            // were already collected. Those whose messageId is already in result are skipped, and
            // all other messages are added as they are.
            result.addAll(cache.messages.filterNot { m -> m.createdAt == nextTimestamp && result.any { it.messageId == m.messageId } })

            // Paging continues while countMessagesNotAt, taken at the current boundary timestamp,
            // reaches the page size of 200; a smaller count ends the loop.
            val hasMore = nextParam.countMessagesNotAt(cache.messages, nextTimestamp) >= nextParam.nextResultSize
            // An empty page leaves nextTimestamp unchanged.
            if (cache.messages.isNotEmpty()) {
                nextTimestamp = cache.messages.last().createdAt
            }
        } while (hasMore)

        return result
    }

    /**
     * Loads messages before timestamp, with count defaulting to the base params'
     * previousResultSize.
     */
    @WorkerThread
    fun loadPrevious(timestamp: Long, count: Int = params.previousResultSize, source: MessageListSource): MessagesSyncResult {
        Logger.debug(">> MessageRepository::loadPrevious()")
        return loadPreviousMessages(timestamp, false, count, source)
    }

    /**
     * Mirror of loadNextMessages for an inclusive previous-only window. hasNext is never checked
     * because no next side is requested.
     */
    @WorkerThread
    fun loadPreviousMessages(
        timestamp: Long,
        isReplyType: Boolean,
        count: Int,
        source: MessageListSource,
    ): MessagesSyncResult {
        Logger.debug(">> MessageRepository::loadPrevious()")

        val clone = params.copy()
        clone.nextResultSize = 0
        clone.inclusive = true
        clone.previousResultSize = count

        return if (context.isInitialized && !isReplyType) {
            loadMessages(channel, timestamp, clone, false, source)
        } else {
            loadMessagesWithoutCache(channel, timestamp, clone, false, source)
        }
    }

    /**
     * Reads the full two-sided base window straight from the cache, without the chunk checks that
     * loadMessages applies.
     */
    @WorkerThread
    fun loadPreviousAndNextFromCache(timestamp: Long, checkHasNext: Boolean): MessageBatch {
        Logger.debug(">> MessageRepository::loadPreviousAndNextFromCache(). checkHasNext: $checkHasNext")
        return loadMessagesFromCache(timestamp, channel, params, checkHasNext)
    }

    /**
     * Loads the full base window through the server path regardless of what is cached.
     */
    @WorkerThread
    fun loadPreviousAndNextWithoutCache(
        timestamp: Long,
        shouldCheckHasNext: Boolean,
        source: MessageListSource,
    ): MessagesSyncResult {
        Logger.debug(">> MessageRepository::loadPreviousAndNextWithoutCache()")
        return loadMessagesWithoutCache(channel, timestamp, params, shouldCheckHasNext, source)
    }

    /**
     * Replaces the current change-log task, disposing the old one, then queues a job to run it.
     * The job reads changeLogTask when it starts, so if another request or dispose replaces the
     * task first, the job runs the newer task or does nothing.
     */
    @AnyThread
    fun requestMessageChangeLogs(
        tokenDataSource: TokenSource,
        listener: MessageChangeListener?,
    ) {
        Logger.debug(">> MessageRepository::requestMessageChangeLogs()")
        setChangeLogTask(MessageChangeLogsSync(context, channelManager, channel, MessageChangeLogsParams.fromParams(params), tokenDataSource))
        ExecutorUtils.execute(messageChangeLogExecutor) {
            fetchMessageChanges(this, listener)
        }
    }

    /**
     * Receives either a filtered change-log result (Left) or the SendbirdException that stopped
     * the sync (Right).
     */
    fun interface MessageChangeListener {
        fun onResult(result: Either<MessageChangeLogsResult, SendbirdException>)
    }

    /**
     * Runs the task, handing each result to deliverMessageChanges. Only SendbirdException is
     * caught and reported to the listener, and a null task calls nothing.
     */
    @WorkerThread
    private fun fetchMessageChanges(
        repository: MessageRepository,
        listener: MessageChangeListener?,
    ) = try {
        repository.changeLogTask?.run { result ->
            deliverMessageChanges(repository, listener, result)
        }
    } catch (e: SendbirdException) {
        Logger.error(e)
        listener?.onResult(Either.Right(e))
    }

    /**
     * Splits updated messages by whether they still match params, and reports those that don't as
     * deleted. Example: 5 updated with 2 not matching, plus 1 deleted id, gives 3 updated and 3
     * deleted ids. Only the matching messages get the payload filter.
     */
    private fun deliverMessageChanges(
        repository: MessageRepository,
        listener: MessageChangeListener?,
        result: MessageChangeLogsResult,
    ) {
        Logger.debug("++ updatedMessages size=${result.updatedMessages.size}, deletedMessageIds size=${result.deletedMessageIds.size}, token=${result.token}")
        val updatedMessages = result.updatedMessages
        val (applicable, nonApplicable) = updatedMessages.partition { repository.params.matches(it) }
        val deletedMessageIds = result.deletedMessageIds + nonApplicable.map { it.messageId }

        MessageParamsApplier.applyParams(repository.params, applicable)
        listener?.onResult(Either.Left(result.copy(updatedMessages = applicable, deletedMessageIds = deletedMessageIds)))
    }

    /**
     * Follows the same replace-then-queue pattern as requestMessageChangeLogs, on the poll
     * executor.
     */
    @AnyThread
    fun requestPollChangeLogs(
        tokenDataSource: TokenSource,
        listener: PollChangeListener?,
    ) {
        Logger.debug(">> MessageRepository::requestPollChangeLogs()")
        setPollTask(PollChangeLogsSync(context, channelManager, channel, tokenDataSource))
        ExecutorUtils.execute(pollChangeLogExecutor) {
            fetchPollChanges(this, listener)
        }
    }

    /**
     * Runs the poll task. SendbirdException is reported to the listener, and a null task does
     * nothing.
     */
    private fun fetchPollChanges(
        repository: MessageRepository,
        listener: PollChangeListener?,
    ) = try {
        repository.pollTask?.run { result ->
            deliverPollChanges(listener, result)
        }
    } catch (e: SendbirdException) {
        Logger.error(e)
        listener?.onResult(Either.Right(e))
    }

    /**
     * Poll results are passed through without filtering.
     */
    private fun deliverPollChanges(
        listener: PollChangeListener?,
        result: PollChangeLogsResult,
    ) {
        Logger.debug("++ updatedPolls size=${result.updatedPolls.size}, deletedPollIds size=${result.deletedPollIds.size}, token=${result.token}")
        listener?.onResult(Either.Left(result))
    }

    /**
     * Receives a poll change-log result (Left) or the SendbirdException that ended the sync
     * (Right).
     */
    fun interface PollChangeListener {
        fun onResult(result: Either<PollChangeLogsResult, SendbirdException>)
    }

    /**
     * Disposes any previous task before storing the new one, so at most one change-log task is
     * held; passing null just disposes and clears.
     */
    private fun setChangeLogTask(task: MessageChangeLogsSync?) {
        changeLogTask?.dispose()
        changeLogTask = task
    }

    /**
     * Does the same for the poll task.
     */
    private fun setPollTask(task: PollChangeLogsSync?) {
        pollTask?.dispose()
        pollTask = task
    }

    /**
     * Calls applyFilter with the params' messagePayloadFilter on each message in the list, in
     * order.
     */
    private object MessageParamsApplier {
        fun applyParams(params: MessageListParams, messages: List<BaseMessage>) {
            applyParamsToMessages(params, messages)
        }

        private fun applyParamsToMessages(params: MessageListParams, messages: List<BaseMessage>) {
            for (message in messages) {
                message.applyFilter(params.messagePayloadFilter)
            }
        }
    }
}
