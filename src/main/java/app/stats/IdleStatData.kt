package app.stats

/**
 * @property hostUrl It is a host url of destination server.
 * @property connectionId It is a key of connection data.
 * @property accumulatedTrial It is an accumulated failure connection count.
 */
data class IdleStatData(
    val hostUrl: String,
    val connectionId: String,
    val accumulatedTrial: Int
)
