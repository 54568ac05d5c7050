package app.handler

/** Listener for a [chat.message.MultipleFilesMessage] result. */
interface BroadcastListener {
    /**
     * The state and the error are both nullable.
     */
    fun onBroadcast(state: chat.message.MultipleFilesMessage?, e: app.exception.ChatException?)
}
