/*
 * Turns raw JSON payloads and send params into concrete message objects. Server data enters
 * through createForChannel or createFromSentMessage, passes through createByMessageType to resolve
 * the type string, and ends in createByType, which picks the subclass. Unknown or missing types
 * are logged and yield null rather than throwing. The extension functions build locally created
 * messages from the three kinds of create params.
 */
package chat.message

import app.channel.broadcast.ChannelCacheManager
import app.sync2.MessageType
import app.url.Command
import app.util.getBooleanOr
import app.util.getJsonArrayOrNull
import app.util.getStringOrNull
import channel.BaseChannel
import channel.RoomType
import com.google.gson.JsonObject
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.MultipleFilesMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import context.SessionContext
import socket.command.ReceiveCommand
import app.log.Logger
import app.log.Logger2

internal class MessageFactory {
    companion object {
        /**
         * File payloads split by file count or by an explicit flag, and every other listed type
         * maps directly to one class.
         */
        fun createByType(context: SessionContext, channelManager: ChannelCacheManager, type: MessageType, json: JsonObject): BaseMessage? {
            return when (type) {
                MessageType.USER_MESSAGE -> UserMessage(context, channelManager, json)
                MessageType.FILE_MESSAGE -> {
                    val files = json.getJsonArrayOrNull("files")
                    val multipleFiles = json.getBooleanOr("is_multiple_files_message", false)

                    // && binds tighter than ||, so this reads (files present and at least two) or
                    // the flag is set; a single-entry files array without the flag becomes a
                    // FileMessage2.
                    if (files != null && files.size() >= 2 || multipleFiles) MultipleFilesMessage(context, channelManager, json) // Multiple files message
                    else FileMessage2(context, channelManager, json) // Single file message
                }
                MessageType.ADMIN_MESSAGE -> AdminMessage(context, channelManager, json)
            }
        }

        /**
         * Mutates the passed object by stamping channel_url and channel_type into it before
         * parsing, so the message constructors can read them from the payload.
         */
        fun createForChannel(context: SessionContext, channelManager: ChannelCacheManager, obj: JsonObject, channelUrl: String, channelType: RoomType?): BaseMessage? {
            obj.addProperty("channel_url", channelUrl)
            // A null channel type is recorded as GROUP.
            obj.addProperty("channel_type", channelType?.value ?: RoomType.GROUP.value)
            val messageType = obj.getStringOrNull("type")
            if (messageType == null) {
                Logger.e("createMessage() with unknown message type : $obj")
                return null
            }
            return createByMessageType(context, channelManager, messageType, obj)
        }

        /**
         * Only a ReceiveCommand carries a parsable payload; a null or any other command returns
         * null.
         */
        fun createFromSentMessage(context: SessionContext, channelManager: ChannelCacheManager, command: Command?): BaseMessage? {
            if (command !is ReceiveCommand) return null
            // The command type's enum name serves as the message type string here.
            val message = createByMessageType(context, channelManager, command.commandType.name, command.json)
            // A message echoed back from the server is marked SUCCEEDED.
            message?.sendingStatus = SendingStatus.SUCCEEDED
            return message
        }

        fun createByMessageType(context: SessionContext, channelManager: ChannelCacheManager, messageType: String, payload: JsonObject): BaseMessage? {
            // An unrecognized string is discarded with a log entry and yields null.
            val type = MessageType.fromValue(messageType)
            if (type == null) {
                Logger.e("Discard a command: $messageType")
                return null
            }
            return createByType(context, channelManager, type, payload)
        }

        internal fun FileMessageCreateParams.createFileMessage(context: SessionContext, channelManager: ChannelCacheManager, channel: BaseChannel): FileMessage2 = FileMessage2(context, channelManager, channel, this)

        internal fun MultipleFilesMessageCreateParams.createMultipleFilesMessage(context: SessionContext, channelManager: ChannelCacheManager, channel: BaseChannel): MultipleFilesMessage = MultipleFilesMessage(context, channelManager, channel, this)

        internal fun UserMessageCreateParams.createUserMessage(context: SessionContext, channelManager: ChannelCacheManager, channel: BaseChannel): UserMessage = UserMessage(context, channelManager, channel, this)
    }
}
