package app.url

/** A builder of commands that the connection keeps by its [key]; a later one replaces it. */
interface CommandFactory {
    val key: String

    /** The command that a received frame of [type] with [payload] is, or null when this factory doesn't build it. */
    fun create(type: CommandType, payload: String): Command? = null
}
