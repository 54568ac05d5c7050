package app.handler

/** Result-only callback for operation completion. */
fun interface ResultCallback {
    /**
     * This delivers no result value, only the nullable error.
     */
    fun onResult(e: app.exception.ChatException?)
}
