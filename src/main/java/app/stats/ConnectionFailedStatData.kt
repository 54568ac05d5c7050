/*
 * Carries the host, attempt timing and trial count of a failed connection, with the exception that
 * ended it.
 */
package app.stats

import exception.SendbirdException

data class ConnectionFailedStatData(
    val hostUrl: String,
    val connectionId: String,
    val connectionStartedAt: Long,
    val accumulatedTrial: Int,
    val webSocketOpenedLatency: Long,
    val logiReceivedLatency: Long?,
    val cause: SendbirdException
)
