/*
 * Runs as a Callable that fetches a group channel from the channel cache with the given type,
 * create flag, url and ephemeral flag. It then reports exactly one outcome to the optional
 * handler.
 */
package channel

import app.cache2.runWithStackTrace
import app.channel.broadcast.ChannelCacheManager
import app.handler.GroupChannelResultHandler
import exception.SdkException
import java.util.concurrent.Callable

internal class CreateChannelTask(
    private val channelCacheManager: ChannelCacheManager,
    private val channelType: RoomType,
    private val isCreate: Boolean,
    private val url: String,
    private val isEphemeral: Boolean,
    private val handler: GroupChannelResultHandler?
) : Callable<Unit> {
    override fun call() {
        val channel: GroupChannel = try {
            channelCacheManager.getChannel<GroupChannel>(channelType, isCreate, url, isEphemeral)
        } catch (e: SdkException) {
            runWithStackTrace(handler) { it.onGroupChannelResult(null, e) }
            // Returning here stops the success callback below from also firing after the error has
            // been reported.
            return
        }
        runWithStackTrace(handler) { it.onGroupChannelResult(channel, null) }
    }
}
