package app.handler

/** Listener for two kinds of message list results. */
interface MessageListListener {
    /**
     * Both callbacks take a nullable list and a nullable error, so either may arrive without the
     * other.
     */
    fun onMessagesSent(messages: List<app.chat.message.BaseMessage>?, e: app.exception.ChatException?)
    fun onMessagesUpdated(messages: List<app.chat.message.BaseMessage>?, e: app.exception.ChatException?)
}
