package app.handler

/** Listener for a [chat.message.MessageState] result. */
interface BroadcastListener {
    /**
     * The state and the error are both nullable.
     */
    fun onBroadcast(state: chat.message.MessageState?, e: app.exception.ChatException?)
}
