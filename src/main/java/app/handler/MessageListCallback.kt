package app.handler

import chat.message.BaseMessage

/** Callback for a message list result. */
interface MessageListCallback {
    /**
     * A null list is a different case from an empty one.
     */
    fun onMessagesLoaded(messages: List<BaseMessage>?, e: app.exception.ChatException?)
}
