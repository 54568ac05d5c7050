/*
 * Extends BaseMessage with a requestId that defaults to empty, and prints message id, channel URL,
 * creation time and request id in toString.
 */
package chat.message

/**
 * A [BaseMessage] that also carries a request id.
 */
internal open class CustomizableMessage(
    channelUrl: String,
    messageId: Long,
    createdAt: Long,
    override val requestId: String = ""
): BaseMessage(channelUrl, messageId, createdAt) {

    override fun toString(): String {
        return "CustomizableMessage{" +
                "messageId=" + messageId +
                ", channelUrl='" + channelUrl + '\'' +
                ", createdAt=" + createdAt +
                ", requestId='" + requestId + '\'' +
                "}"
    }
}
