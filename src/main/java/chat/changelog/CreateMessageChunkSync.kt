package chat.changelog

import androidx.annotation.WorkerThread
import app.channel.broadcast.ChannelCacheManager
import app.sync2.mergeChunks
import app.sync2.MessageChunk
import app.sync2.MessageSyncManager
import app.util.Either
import channel.BaseChannel
import channel.dispatchChannel
import context.SessionContext
import exception.ChatException
import app.log.LogCategory
import app.log.Logger

/**
 * [MessageSync] implementation for creating a new message chunk from the given [startingTs].
 * Nothing is fetched if the current chunk already contains [startingTs]. The new chunk is
 * merged into the current chunk if possible; otherwise it replaces the current chunk when
 * the current chunk is older than the new one.
 */
internal class CreateMessageChunkSync(
    context: SessionContext,
    channelManager: ChannelCacheManager,
    channel: BaseChannel,
    startingTs: Long = Long.MAX_VALUE,
    prevLoopCountOrTargetTs: Either<Int, Long> = Either.Left(1),
    nextLoopCountOrTargetTs: Either<Int, Long> = Either.Left(1),
    fetchLimit: Int = 100
) : MessageSync(
    context = context,
    cacheManager = channelManager,
    channel = channel,
    startingTs = startingTs,
    prevLoopTarget = prevLoopCountOrTargetTs,
    nextLoopTarget = nextLoopCountOrTargetTs,
    fetchLimit = fetchLimit
) {

    override fun getTag(): String = CreateMessageChunkSync::class.simpleName ?: ""

    @WorkerThread
    @Synchronized
    @Throws(ChatException::class)
    override fun run(listener: ResultListener<SyncResult>?) {
        super.listener = listener
        val chunk = channel.dispatchChannel {
            Logger.i(LogCategory.MESSAGE_SYNC, "MessageChunkCreateSync:run. ${channel.url}." +
                    " chunk: ${it.messageChunk}, super: ${it.isSuper}, startingTs: $startingTs")
            it.messageChunk
        }
        // State goes straight to DONE without passing through RUNNING.
        if (chunk != null && chunk.contains(startingTs)) {
            Logger.i(LogCategory.MESSAGE_SYNC, "chunk exists($chunk) and chunk contains the startingTs($startingTs)")
            changeState(SyncState.DONE)
            return
        }

        changeState(SyncState.RUNNING)
        var exception: ChatException? = null

        try {
            Logger.i(LogCategory.MESSAGE_SYNC, "creating new chunk")
            val newChunk = createChunk(startingTs)
            if (newChunk == null) {
                changeState(SyncState.DONE)
                return
            }

            // Without a current chunk, only tryMerge can store the new chunk. An older current
            // chunk is replaced only after the merge fails.
            if (!tryMerge(newChunk) && chunk != null && chunk.isOlderThan(newChunk)) {
                channel.dispatchChannel {
                    Logger.i(LogCategory.MESSAGE_SYNC, "replace with new chunk. ${it.messageChunk}")
                    it.resetMessageChunk(newChunk)
                }
                channel.setDirty(true)
            }

        } catch (e: Exception) {
            exception = ChatException(e)
        } catch (e: Throwable) {
            changeState(SyncState.DONE)
            throw e
        }

        if (exception != null) {
            changeState(SyncState.DISPOSED)
            throw exception
        }

        changeState(SyncState.DONE)

        Logger.i(LogCategory.MESSAGE_SYNC, "sync done for ${channel.url}." +
                " final messageChunk: ${channel.dispatchChannel { it.messageChunk }}")
    }

    /**
     * Creates a new [MessageChunk] from the given [startingTs] by syncing in the previous
     * direction, and also in the next direction unless [startingTs] is `Long.MAX_VALUE`,
     * then merging both results. It may return `null`.
     */
    @WorkerThread
    @Throws(Exception::class)
    fun createChunk(startingTs: Long): MessageChunk? {
        Logger.i(LogCategory.MESSAGE_SYNC, "Create new chunk from: $startingTs")
        // Long.MAX_VALUE means starting from the newest end, so only the previous direction is
        // fetched and nextChunk stays null.
        val nextChunk = if (startingTs != Long.MAX_VALUE) {
            runInDirection(Direction.NEXT, startingTs, false)
        } else {
            null
        }

        val prevChunk = runInDirection(Direction.PREV, startingTs, false)
        val newChunk = mergeChunks(nextChunk, prevChunk)

        Logger.i(LogCategory.MESSAGE_SYNC, "nextChunk: $nextChunk, prevChunk: $prevChunk," +
                " newChunk: $newChunk")

        return newChunk
    }

    /**
     * Tries to merge the given [chunk] with the existing message chunk in [channel].
     *
     * @param[chunk] the message chunk to merge with.
     * @return `true` if the merge operation was successful. `false` otherwise.
     */
    fun tryMerge(chunk: MessageChunk): Boolean {
        return channel.dispatchChannel {
            Logger.i(LogCategory.MESSAGE_SYNC, "tryMergeWithCurrentChunk. currentChunk: ${it.messageChunk}, newChunk: $chunk")
            if (it.addMessageChunk(chunk)) {
                Logger.i(LogCategory.MESSAGE_SYNC, "merged with existing chunk. ${it.messageChunk}")
                channel.setDirty(true)
                true
            } else {
                false
            }
        } ?: false
    }

    override fun toString(): String {
        return "CreateMessageChunkSync(tag='${getTag()}') ${super.toString()}"
    }
}
