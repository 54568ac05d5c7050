package app.stats

/**
 * Unlike the other connection stats, this carries no timestamps or trial count.
 */
data class DisconnectedStatData(
    val hostUrl: String,
    /**
     * A key of connection data.
     */
    val connectionId: String,
    val errorCode: Int,
    val reason: String
)
