package app.url

/** A builder of commands that the connection keeps by its [key]; a later one replaces it. */
interface CommandFactory {
    val key: String
}
