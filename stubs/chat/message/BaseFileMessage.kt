// A stand-in for a missing piece of the chat SDK copy, written from its callers: what a single-file and a multiple-files message share (both are sent through the file upload queue).
package chat.message

import app.channel.broadcast.ChannelCacheManager
import channel.BaseChannel
import com.google.gson.JsonObject
import context.SessionContext
import user.Sender

abstract class BaseFileMessage : BaseMessage {
    constructor(context: SessionContext, channelManager: ChannelCacheManager, obj: JsonObject) : super(context, channelManager, obj)

    constructor(
        context: SessionContext,
        channelManager: ChannelCacheManager,
        channel: BaseChannel,
        requestId: String,
        createdAt: Long,
        sender: Sender?,
        sendingStatus: SendingStatus,
    ) : super(context, channelManager, channel, requestId, createdAt, sender, sendingStatus)
}
