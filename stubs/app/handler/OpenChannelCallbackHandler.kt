// A stand-in for a missing piece of the chat SDK copy (app.handler.OpenChannelCallbackHandler), written from its caller
// (ChannelCacheManager.updateOpenChannel): the result of an open channel request.
package app.handler

import app.exception.ChatException
import channel.OpenChannel

fun interface OpenChannelCallbackHandler {
    fun onResult(channel: OpenChannel?, e: ChatException?)
}
