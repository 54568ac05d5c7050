package app.stats

import app.network.DnsState

/**
 * @property connectionId It is a key of connection data.
 * @property connectionStartedAt It is a timestamp that connection is started.
 * @property accumulatedTrial It is an accumulated failure connection count.
 * @property webSocketOpenedLatency It is latency since connection is started until web socket is opened.
 * @property dnsLookUpResult It is a result of the DNS lookup.
 */
data class WsOpenedStatData(
    val hostUrl: String,
    val connectionId: String,
    val connectionStartedAt: Long,
    val accumulatedTrial: Int,
    val webSocketOpenedLatency: Long,
    val dnsLookUpResult: DnsState?
)
