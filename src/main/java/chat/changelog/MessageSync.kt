/*
 * Pages messages from the server outward from a timestamp in one direction, saves each page to the
 * cache and merges it into the channel's message chunk. runInDirection drives a loop around
 * syncOnce, which fetches one page through loadMessages and optionally merges it through
 * mergeChunk. Each page's SyncResult goes to the listener, and the next page starts at the start
 * (PREV) or end (NEXT) of the chunk accumulated so far. The loop limit is an Either: Left is a
 * maximum loop count, where -1 means no count limit, and Right is a target timestamp that counts
 * as reached once the channel's chunk contains it.
 */
package chat.changelog

import androidx.annotation.WorkerThread
import api.request.HttpClientType
import app.util2.ErrorCodes
import app.cache2.HashUtils2.hashOf
import app.channel.broadcast.ChannelCacheManager
import app.message.request.MessageListRequest
import app.message.request.MessageListSource
import app.query2.MessageListParams
import app.sync2.mergeChunks
import app.sync2.MessageChunk
import app.util.Either
import app.util.Response2
import app.util.getJsonObjectListOr
import channel.BaseChannel
import channel.dispatchChannel
import chat.message.BaseMessage
import chat.message.MessageFactory
import context.SessionContext
import exception.SendbirdException
import java.util.concurrent.atomic.AtomicLong
import app.log.LogCategory
import app.log.Logger2
import app.log.Logger

/**
 * Two instances are equal when they are the same subclass for the same channel URL. They order by
 * creation time, so an older sync sorts first.
 */
sealed class MessageSync(
    context: SessionContext,
    cacheManager: ChannelCacheManager,
    protected val channel: BaseChannel,
    protected val startingTs: Long,
    protected val prevLoopTarget: Either<Int, Long>,
    protected val nextLoopTarget: Either<Int, Long>,
    private val fetchLimit: Int,
) : SyncTask<SyncResult>(context, cacheManager), Comparable<MessageSync> {

    enum class Direction {
        PREV,
        NEXT,
    }

    /**
     * loopCount is mutable and is advanced in place by syncOnce. copyWith carries it into the next
     * page's SyncData.
     */
    class SyncData(
        val ts: Long,
        val direction: Direction,
        val maxLoopCountOrTargetTs: Either<Int, Long>,
        var loopCount: Int = 0,
    ) {
        fun copyWith(
            ts: Long = this.ts,
            direction: Direction = this.direction,
            maxLoopCountOrTargetTs: Either<Int, Long> = this.maxLoopCountOrTargetTs,
            loopCount: Int = this.loopCount,
        ) = SyncData(ts, direction, maxLoopCountOrTargetTs, loopCount)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SyncData) return false

            if (ts != other.ts) return false
            if (direction != other.direction) return false
            if (maxLoopCountOrTargetTs != other.maxLoopCountOrTargetTs) return false

            return loopCount == other.loopCount
        }

        override fun hashCode(): Int {
            return ((ts.hashCode() * 31 + direction.hashCode()) * 31 + maxLoopCountOrTargetTs.hashCode()) * 31 + loopCount.hashCode()
        }

        override fun toString(): String {
            return "MessageSyncData(ts=$ts, direction=$direction, maxLoopCountOrTargetTs=$maxLoopCountOrTargetTs, loopCount=$loopCount)"
        }
    }

    /**
     * Counts failed attempts of the current loadMessages call only, because that method resets it
     * on entry.
     */
    private var retryCount: Int = 0

    /**
     * When set, requests go to this URL, but messages are still built and cached under
     * channel.url.
     */
    internal var channelUrlOverride: String? = null

    /**
     * Set once at construction and only read, by compareTo.
     */
    private val createdAt = AtomicLong(System.currentTimeMillis())

    protected var listener: ResultListener<SyncResult>? = null

    override fun getTag() = this::class.simpleName.orEmpty()

    /**
     * Equality ignores timestamps, targets and fetch limit. For example, two PREV syncs of the
     * same subclass on one channel compare equal even with different starting points.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MessageSync

        if (channel.url != other.channel.url) return false

        return true
    }

    override fun hashCode(): Int {
        return hashOf(channel.url)
    }

    /**
     * Besides the base lifecycle check, a sync runs only when the session context is initialized
     * and the channel supports the message cache.
     */
    override fun canRun(): Boolean {
        Logger.log(LogCategory.MESSAGE_SYNC, "lifeCycle: $lifeCycle, useCache: ${context.isInitialized}, cacheSupported: ${channel.isMessageCacheSupported}")
        return super.canRun() && context.isInitialized && channel.isMessageCacheSupported
    }

    /**
     * Compares creation times in milliseconds, so two syncs created in the same millisecond
     * compare as 0.
     */
    override fun compareTo(other: MessageSync): Int {
        return createdAt.get().compareTo(other.createdAt.get())
    }

    /**
     * Blocks the calling thread for the configured delay, which is why it must stay off the main
     * thread.
     */
    @WorkerThread
    protected fun waitBeforeRetry() {
        val delay = context.config.getDelay()
        Thread.sleep(delay)
    }

    @WorkerThread
    protected fun syncOnce(syncData: SyncData, updateChannelChunk: Boolean): SyncResult {
        Logger.log(LogCategory.MESSAGE_SYNC, "syncOnce: $syncData, updateChannelChunk: $updateChannelChunk")
        // The page size and its split before and after ts come from the direction and fetchLimit.
        val limitParams = MessageListParams.createFromDirection(syncData.direction, fetchLimit)
        val loadedMessages = loadMessages(channel, syncData.ts, limitParams)

        Logger.log(LogCategory.MESSAGE_SYNC, "limit: [${limitParams.previousResultSize}, ${limitParams.nextResultSize}], " +
                "messages : ${loadedMessages.size}. [${loadedMessages.firstOrNull()?.createdAt} - ${loadedMessages.lastOrNull()?.createdAt}]")

        // A page is treated as full on a side when it holds at least the requested count there.
        // For example, with previousResultSize 100, 100 older messages set hasPrev, while 60 do
        // not.
        val beforeSize = limitParams.countMessagesBefore(loadedMessages, syncData.ts)
        val hasPrev = beforeSize >= limitParams.previousResultSize
        val hasNext = limitParams.countMessagesAfter(loadedMessages, syncData.ts) >= limitParams.nextResultSize

        // The chunk is marked as having reached the oldest message only on a PREV page that came
        // back short.
        val newChunk = MessageChunk.fromMessages(
            messages = loadedMessages,
            prevSyncDone = syncData.direction == Direction.PREV && !hasPrev
        )
        // With updateChannelChunk set, the result is the channel's whole chunk after the merge. It
        // is read even if the merge was refused or the page made no chunk, so it can be non-null
        // while newChunk is null.
        val updatedChunk = if (updateChannelChunk) {
            newChunk?.let { mergeChunk(it) }
            channel.dispatchChannel { channel -> channel.messageChunk }
        } else {
            newChunk
        }

        Logger.log(LogCategory.MESSAGE_SYNC, "newChunk: $newChunk, updatedChunk: $updatedChunk, updateChannelChunk: $updateChannelChunk")

        // Another page is wanted only if the page was full in the sync direction and a chunk
        // exists. The loop limits below can only turn this off.
        var runLoopAgain = when (syncData.direction) {
            Direction.PREV -> hasPrev
            Direction.NEXT -> hasNext
        } && updatedChunk != null

        Logger.log(LogCategory.MESSAGE_SYNC, "hasPrev: $hasPrev, hasNext: $hasNext, runAgain: $runLoopAgain")

        when (val maxLoopCountOrTs = syncData.maxLoopCountOrTargetTs) {
            is Either.Left -> { // loop count
                val intValue = maxLoopCountOrTs.value
                // Increments the caller's SyncData in place. With Left(3), the third page makes
                // loopCount 3 and stops the loop; with Left(-1) the count never stops it.
                syncData.loopCount++
                if (syncData.loopCount >= intValue && intValue != -1) {
                    runLoopAgain = false
                }
            }
            is Either.Right -> { // timestamp
                val longValue = maxLoopCountOrTs.value
                // Checks the channel's chunk, not updatedChunk, even when updateChannelChunk is
                // false. The loop ends once that chunk already covers the target timestamp.
                channel.dispatchChannel { channel ->
                    channel.messageChunk?.let {
                        if (it.contains(longValue)) {
                            runLoopAgain = false
                        }
                    }
                }
            }
        }

        // canRun is rechecked after every page, so a lifecycle or cache-setting change ends
        // the loop early.
        val result = SyncResult(syncData.direction, updatedChunk, runLoopAgain && canRun())
        Logger.log(LogCategory.MESSAGE_SYNC, "run result : $result")

        return result
    }

    /**
     * Returns true only when the channel accepted the chunk. Only then is the channel written back
     * through upsertChannel.
     */
    protected fun mergeChunk(newMessageChunk: MessageChunk): Boolean {
        var merged = false
        channel.dispatchChannel { groupChannel ->
            Logger.log(LogCategory.MESSAGE_SYNC, "currentChunk: ${groupChannel.messageChunk}, newMessageChunk: $newMessageChunk")
            if (groupChannel.addMessageChunk(newMessageChunk)) {
                merged = true
                Logger.log(LogCategory.MESSAGE_SYNC, "mergedChunk: ${groupChannel.messageChunk}")
                channelManager.upsertChannel(channel)
            }
        }
        return merged
    }

    @WorkerThread
    private fun loadMessages(
        channel: BaseChannel,
        ts: Long,
        params: MessageListParams
    ): List<BaseMessage> {
        Logger.log(LogCategory.MESSAGE_SYNC, "loadMessages from $ts, limit=(${params.previousResultSize},${params.nextResultSize})")

        // Each call gets its own budget of three attempts.
        retryCount = 0

        var messages: List<BaseMessage> = emptyList()
        do {
            try {
                // The position is passed as a timestamp in idOrTimestamp, while ts is sent as 0.
                val messageListRequest = MessageListRequest(
                    openChannel = channel.isOpenChannel,
                    channelUrl = channelUrlOverride ?: channel.url,
                    ts = 0L,
                    idOrTimestamp = Either.Right(ts),
                    messageListParams = params,
                    source = MessageListSource.INTERNAL_BACKSYNC,
                    okHttpType = HttpClientType.BACK_SYNC,
                )
                // A failure becomes a thrown SendbirdException, so it reaches the retry logic in
                // the catch below.
                val response = when (val result = sendRequest(messageListRequest)) {
                    is Response2.Success -> result.value
                    is Response2.Failure -> throw result.exception
                }

                messages = response.getJsonObjectListOr("messages", emptyList()).mapNotNull { messageObject ->
                    MessageFactory.createForChannel(
                        context, channelManager,
                        messageObject, channel.url, channel.channelType
                    )
                }

                // If the cache reports that nothing was saved to the database, the page is treated
                // as empty. It then counts zero messages before and after ts, which stops the loop
                // for any positive result size.
                if (channel.isMessageCacheSupported && messages.isNotEmpty()) {
                    if (!channelManager.cacheManager.upsertMessages(channel, messages).savedToDb) {
                        Logger.log(LogCategory.MESSAGE_SYNC, "failed to save messages (${messages.size}).")
                        messages = emptyList()
                    }
                }

                return messages
            } catch (e: SendbirdException) {
                Logger2.log(e)
                // Codes that ErrorCodes.isRecoverable accepts are rethrown at once. All other
                // codes are retried after waitBeforeRetry, so the third failure throws.
                when {
                    ErrorCodes.isRecoverable(e.code) -> {
                        throw e
                    }
                    else -> {
                        retryCount++
                        if (retryCount >= 3) {
                            Logger.log(LogCategory.MESSAGE_SYNC, "exceeded max retry count when loading ts=$ts, limit=(${params.previousResultSize},${params.nextResultSize}).")
                            throw e
                        }
                        waitBeforeRetry()
                    }
                }
            }
        } while (retryCount < 3)

        return messages
    }

    /**
     * Returns the chunk accumulated over all pages in this direction, or null if no page produced
     * one. Every page's result is also pushed to listener before the loop decides whether to
     * continue.
     */
    @WorkerThread
    protected fun runInDirection(direction: Direction, startingTs: Long, updateChunk: Boolean = true): MessageChunk? {
        val loopCountOrTs = when (direction) {
            Direction.PREV -> prevLoopTarget
            Direction.NEXT -> nextLoopTarget
        }
        Logger.log(LogCategory.MESSAGE_SYNC, "runInDirection: $direction. startingTs: $startingTs, loopCountOrTs: ${loopCountOrTs}, updateChunk: $updateChunk")

        var resultChunk: MessageChunk? = null

        // A timestamp target must not be -1 and must lie beyond startingTs in the sync direction,
        // or the method returns null without any request. For example, PREV from 1000 runs toward
        // 500 but not toward 1500.
        if (loopCountOrTs is Either.Right) {
            val targetTs = loopCountOrTs.value
            val isOk = when (direction) {
                Direction.PREV -> targetTs != -1L && targetTs < startingTs
                Direction.NEXT -> targetTs != -1L && targetTs > startingTs
            }
            if (!isOk) return resultChunk

            Logger.log(LogCategory.MESSAGE_SYNC, "direction: $direction, startingTs: $startingTs, targetTs: $targetTs")
        }

        var syncData = SyncData(startingTs, direction, loopCountOrTs)
        do {
            Logger.log(LogCategory.MESSAGE_SYNC, "syncData: $syncData")
            val syncResult = syncOnce(syncData, updateChunk)

            Logger.log(LogCategory.MESSAGE_SYNC, "syncResult: $syncResult")
            listener?.onNext(syncResult)

            Logger.log(LogCategory.MESSAGE_SYNC, "newChunk: ${syncResult.newMessageChunk}")
            // A page that leaves nothing to merge ends the loop early and returns what was
            // accumulated so far.
            val newResultChunk = mergeChunks(resultChunk, syncResult.newMessageChunk) ?: return resultChunk

            Logger.log(LogCategory.MESSAGE_SYNC, "resultChunk: $newResultChunk")
            // The next page starts at the outer edge of the accumulated chunk. When updateChunk is
            // true, that chunk reflects the channel's whole chunk, because syncOnce returns it.
            syncData = syncData.copyWith(
                ts = when (direction) {
                    Direction.PREV -> newResultChunk.rangeStart
                    Direction.NEXT -> newResultChunk.rangeEnd
                },
            )
            resultChunk = newResultChunk
        } while (syncResult.runLoopAgain)

        return resultChunk
    }

    override fun toString(): String {
        return "MessageSync(channel=${channel.url}, startingTs=$startingTs, loopCountOrTargetTs=[${prevLoopTarget}, $nextLoopTarget], " +
                "fetchLimit=$fetchLimit) " + super.toString()
    }
}
