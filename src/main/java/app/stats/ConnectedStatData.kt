/*
 * Holds the immutable snapshot of a successful connection attempt, built by WsOpened.toConnected
 * and read by Connected to build a WebSocketConnectionStat. Equality, hashing and printing cover
 * all seven constructor values.
 */
package app.stats

import app.network.DnsState

/**
 * Both latencies are milliseconds counted from connectionStartedAt, not from each other.
 * dnsLookUpResult may be null.
 */
class ConnectedStatData(val hostUrl: String, val connectionId: String, val connectionStartedAt: Long, val accumulatedTrial: Int, val webSocketOpenedLatency: Long, val logiReceivedLatency: Long, val dnsLookUpResult: DnsState?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectedStatData) return false

        if (hostUrl != other.hostUrl) return false
        if (connectionId != other.connectionId) return false
        if (connectionStartedAt != other.connectionStartedAt) return false
        if (accumulatedTrial != other.accumulatedTrial) return false
        if (webSocketOpenedLatency != other.webSocketOpenedLatency) return false
        if (logiReceivedLatency != other.logiReceivedLatency) return false
        if (dnsLookUpResult != other.dnsLookUpResult) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hostUrl.hashCode()
        result = 31 * result + connectionId.hashCode()
        result = 31 * result + connectionStartedAt.hashCode()
        result = 31 * result + accumulatedTrial.hashCode()
        result = 31 * result + webSocketOpenedLatency.hashCode()
        result = 31 * result + logiReceivedLatency.hashCode()
        // A null dnsLookUpResult hashes as 0, which matches the null-safe comparison in equals.
        result = 31 * result + (dnsLookUpResult?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ConnectedStatData(hostUrl=$hostUrl, connectionId=$connectionId, connectionStartedAt=$connectionStartedAt, accumulatedTrial=$accumulatedTrial, webSocketOpenedLatency=$webSocketOpenedLatency, logiReceivedLatency=$logiReceivedLatency, dnsLookUpResult=$dnsLookUpResult)"
    }
}
