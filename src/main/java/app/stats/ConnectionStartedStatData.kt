package app.stats

/**
 * @property connectionId It is a key of connection data.
 */
data class ConnectionStartedStatData(
    val hostUrl: String,
    val connectionId: String,
    val connectionStartedAt: Long,
    val accumulatedTrial: Int
)
