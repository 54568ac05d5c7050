package app.handler

import chat.message.BaseMessage

/** Listener for two kinds of message list results. */
interface MessageListListener {
    /**
     * Both callbacks take a nullable list and a nullable error, so either may arrive without the
     * other.
     */
    fun onMessagesSent(messages: List<BaseMessage>?, e: app.exception.ChatException?)
    fun onMessagesUpdated(messages: List<BaseMessage>?, e: app.exception.ChatException?)
}
