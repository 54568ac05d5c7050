package app.handler

/** Listener for count results. */
interface CountListener {
    /**
     * count is non-nullable, so a value is passed even when e is set.
     */
    fun onCountReceived(count: Int, e: app.exception.ChatException?)
}
