/*
 * Grows the channel's existing message chunk outward. It reads the chunk inside `dispatchChannel`,
 * then fetches newer messages from its `rangeEnd` and older ones from its `rangeStart`. How far
 * each direction goes is set by the loop targets passed to the base class. With no chunk, nothing
 * is fetched.
 */
package chat.changelog

import androidx.annotation.WorkerThread
import app.channel.broadcast.ChannelCacheManager
import app.sync2.MessageSyncManager
import app.util.Either
import channel.BaseChannel
import channel.dispatchChannel
import context.SessionContext
import exception.ChatException
import app.log.LogCategory
import app.log.Logger

/**
 * [MessageSync] implementation for extending the current chunk of the channel in both
 * directions, starting from the chunk's range ends.
 */
internal class ExtendMessageChunkSync(
    context: SessionContext,
    channelManager: ChannelCacheManager,
    channel: BaseChannel,
    prevLoopCountOrTargetTs: Either<Int, Long> = Either.Left(1),
    nextLoopCountOrTargetTs: Either<Int, Long> = Either.Left(1),
    fetchLimit: Int = 100
) : MessageSync(
    context = context,
    cacheManager = channelManager,
    channel = channel,
    startingTs = -1L,
    prevLoopTarget = prevLoopCountOrTargetTs,
    nextLoopTarget = nextLoopCountOrTargetTs,
    fetchLimit = fetchLimit
) {

    override fun getTag(): String = ExtendMessageChunkSync::class.simpleName ?: ""

    @WorkerThread
    @Synchronized
    @Throws(ChatException::class)
    override fun run(listener: ResultListener<SyncResult>?) {
        super.listener = listener
        val chunk = channel.dispatchChannel {
            Logger.i(LogCategory.MESSAGE_SYNC, "MessageChunkExtendSync:run. ${channel.url}." +
                    " chunk: ${it.messageChunk}, super: ${it.isSuper}")
            // Runs inside the dispatch block before the null check. A channel with no chunk
            // therefore goes RUNNING, then DISPOSED.
            changeState(SyncState.RUNNING)
            it.messageChunk
        }

        if (chunk == null) {
            Logger.i(LogCategory.MESSAGE_SYNC, "chunk doesn't exist")
            changeState(SyncState.DISPOSED)
            return
        }

        var exception: ChatException? = null

        try {
            Logger.i(LogCategory.MESSAGE_SYNC,"extending the chunk $chunk until [$prevLoopTarget, $nextLoopTarget]")
            // NEXT runs before PREV. If the NEXT pass throws, PREV is skipped.
            runInDirection(Direction.NEXT, chunk.rangeEnd)
            runInDirection(Direction.PREV, chunk.rangeStart)
        } catch (e : Exception) {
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

    override fun toString(): String {
        return "ExtendMessageChunkSync(tag='${getTag()}') ${super.toString()}"
    }
}
