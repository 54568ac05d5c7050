// A stand-in for a missing piece of the chat SDK copy, written from its callers: the result of putting one message into the local message cache: the copy it replaced and how its sending status moved.
package channel.cache

import chat.message.BaseMessage

class ChannelEvent(val oldMessage: BaseMessage?, val message: BaseMessage, val changeType: ChangeType) {
    enum class ChangeType {
        NOTHING,
        PENDING_CREATED,
        FAILED_TO_PENDING,
        FAILED_TO_SUCCEEDED,
        PENDING_TO_SUCCEEDED,
        PENDING_TO_FAILED,
    }

    override fun toString(): String = "ChannelEvent(changeType=$changeType, message=${message.toStringInfo()})"
}
