/*
 * Resolves a JSON channel response into a group channel result for the optional handler. On
 * success, the response body goes through the channel cache, which yields the GroupChannel passed
 * to the handler with no error. On failure, the handler gets null and the response's exception. A
 * response of any other type never reaches the handler.
 */
package channel

import api.request.ResultCallback
import app.cache2.runWithStackTrace
import app.channel.broadcast.ChannelCacheManager
import app.handler.GroupChannelResultHandler
import app.util.Response
import app.util.Response2
import app.util.getBooleanOr
import com.google.gson.JsonObject

internal class ChannelResponseHandler(
    private val channelCacheManager: ChannelCacheManager,
    private val handler: GroupChannelResultHandler?
) : ResultCallback<JsonObject> {
    override fun onResult(response: Response<JsonObject>) {
        if (response is Response2.Success) {
            // The cache manager receives the whole response body and returns the channel it holds
            // or builds for it, cast to GroupChannel.
            val channel = channelCacheManager.getOrCreateChannel(RoomType.GROUP, response.value) as GroupChannel
            response.value.getBooleanOr("is_created", false)
            runWithStackTrace(handler) { it.onGroupChannelResult(channel, null) }
        } else if (response is Response2.Failure) {
            runWithStackTrace(handler) { it.onGroupChannelResult(null, response.exception) }
        }
    }
}
