package app.url

/** Receives the commands that the socket and the session produce. */
fun interface CommandListenerApi {
    fun onCommand(command: Command)
}
