// A stand-in for a missing piece of the chat SDK copy, written from its callers: a message that carries several files ("files"), read from the message JSON or built from its send params.
package chat.message

import app.channel.broadcast.ChannelCacheManager
import app.util.FutureUtils
import app.util.getJsonObjectListOr
import app.util.toJsonArray
import channel.BaseChannel
import channel.MessageSource
import com.google.gson.JsonObject
import com.sendbird.android.params.MultipleFilesMessageCreateParams
import context.SessionContext
import user.Sender

class MultipleFilesMessage : BaseFileMessage {
    var files: List<UploadedFileInfo>
        private set
    private var createParams: MultipleFilesMessageCreateParams? = null

    constructor(context: SessionContext, channelManager: ChannelCacheManager, obj: JsonObject) : super(context, channelManager, obj) {
        files = obj.getJsonObjectListOr("files", emptyList()).map { UploadedFileInfo(context, it) }
    }

    constructor(context: SessionContext, channelManager: ChannelCacheManager, channel: BaseChannel, params: MultipleFilesMessageCreateParams) : super(
        context, channelManager, channel, FutureUtils.uniqueId(), System.currentTimeMillis(),
        Sender.create(context.currentUser, channel.myRole), SendingStatus.PENDING
    ) {
        files = emptyList()
        createParams = params
    }

    override val requestId: String get() = reqId

    override val params: MultipleFilesMessageCreateParams? get() = if (sendingStatus.isFromServer) null else createParams

    override fun toJson(): JsonObject = super.toJson().apply {
        addProperty("type", MessageSource.FILE.value)
        addProperty("is_multiple_files_message", true)
        add("files", files.map { it.toJson() }.toJsonArray())
    }

    /** A copy through the JSON, with the send params and the extras kept. */
    fun copy(): MultipleFilesMessage = MultipleFilesMessage(context, channelManager, toJson()).also {
        it.createParams = createParams
        it.extras.putAll(extras)
    }
}
