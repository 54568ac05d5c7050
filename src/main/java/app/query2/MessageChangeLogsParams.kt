/*
 * Holds the payload filter and reply type used when requesting message change logs. Every instance
 * runs its filter through deepCopy, and the factories either start from a fresh filter or take the
 * filter from MessageListParams.
 */
package app.query2

import chat.message.ReplyType
import app.payload.MessagePayloadFilter

data class MessageChangeLogsParams(
        var messagePayloadFilter: MessagePayloadFilter = MessagePayloadFilter(),
        var replyType: ReplyType = ReplyType.NONE,
) {

    /**
     * This also runs for copy() and for both factories.
     */
    init {
        messagePayloadFilter = messagePayloadFilter.deepCopy()
    }

    companion object {

        /**
         * With no params, replyType is ALL rather than the constructor default NONE. The params'
         * own filter is ignored.
         */
        fun create(params: MessageListParams? = null): MessageChangeLogsParams = MessageChangeLogsParams(
                messagePayloadFilter = MessagePayloadFilter.create(),
                replyType = params?.replyType ?: ReplyType.ALL,
        )

        @JvmStatic
        fun fromParams(params: MessageListParams): MessageChangeLogsParams = MessageChangeLogsParams(
                messagePayloadFilter = params.messagePayloadFilter.copy(),
                replyType = params.replyType,
        )
    }


    override fun toString(): String {
        return "MessageChangeLogsParams(" +
                "messagePayloadFilter=${messagePayloadFilter}, " +
                "replyType=${replyType}" +
                ")"
    }
}
