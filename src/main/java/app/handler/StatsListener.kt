package app.handler

/** Listener for a result made of a flag, a string and three numbers. */
interface StatsListener {
    /**
     * The three numbers are unnamed, so callers must keep this order exactly.
     */
    fun onStatsReceived(fromCache: Boolean, token: String?, first: Long, second: Long, third: Long, e: app.exception.ChatException?)
}
