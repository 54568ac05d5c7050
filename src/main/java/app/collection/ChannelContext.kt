package app.collection

/** What every collection event's context tells: the name of its source for the logs. */
interface ChannelContext {
    val traceName: String
}
