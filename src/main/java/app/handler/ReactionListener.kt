package app.handler

/** Listener for a reaction event result. */
interface ReactionListener {
    /**
     * The event and the error are both nullable.
     */
    fun onReactionResult(event: chat.message.ReactionEvent?, e: app.exception.ChatException?)
}
