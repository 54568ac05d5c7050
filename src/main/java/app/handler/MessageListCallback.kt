package app.handler

/** Callback for a message list result. */
interface MessageListCallback {
    /**
     * A null list is a different case from an empty one.
     */
    fun onMessagesLoaded(messages: List<app.chat.message.BaseMessage>?, e: app.exception.ChatException?)
}
