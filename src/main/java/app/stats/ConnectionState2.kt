/*
 * Models one connection attempt as immutable states, each of which builds the next. Host,
 * connection id, start time and trial count carry forward, and latencies are added as they are
 * measured. The usual path is IdleState → ConnectionStarted → WsOpened → Connected → Disconnected,
 * and ConnectionStarted or WsOpened can branch to ConnectionFailed. Only Connected, Disconnected
 * and ConnectionFailed report stats, from notifyCollector. Disconnected and ConnectionFailed also
 * call onFlush on the tracker, which turns them back into IdleState.
 */
package app.stats

import app.log.Logger2
import app.network.DnsState
import app.util.getCurrentTime
import exception.SendbirdException
import java.util.UUID

internal sealed interface ConnectionState2 {
    /**
     * Uses the runtime class, so each nested state logs under its own simple name.
     */
    fun stateName(): String = this.javaClass.simpleName

    /**
     * The default hook only logs; states that emit stats override it and call this first.
     */
    fun notifyCollector(webSocketStatCollector: StatsTracker) {
        Logger2.wsStat("${stateName()} onStateChanged()")
    }

    /**
     * connectionInfo is null for a fresh idle state, so connect makes a random UUID and trial 1. A
     * state built by toIdle keeps the id and trial count it was given.
     */
    class IdleState(private val connectionInfo: IdleStatData? = null): ConnectionState2 {
        fun connect(hostUrl: String): ConnectionStarted {
            return ConnectionStarted(
                ConnectionStartedStatData(
                    hostUrl = hostUrl,
                    connectionId = connectionInfo?.connectionId ?: UUID.randomUUID().toString(),
                    connectionStartedAt = getCurrentTime(),
                    accumulatedTrial = connectionInfo?.accumulatedTrial ?: 1
                )
            )
        }
    }

    data class ConnectionStarted(
        private val data: ConnectionStartedStatData
    ): ConnectionState2 {
        fun toFailed(e: SendbirdException): ConnectionFailed {
            // Here webSocketOpenedLatency is the time from start to the failure, since the socket
            // never opened, and there is no login latency yet.
            val connectionFailedStatData = ConnectionFailedStatData(
                hostUrl = data.hostUrl,
                connectionId = data.connectionId,
                connectionStartedAt = data.connectionStartedAt,
                accumulatedTrial = data.accumulatedTrial,
                webSocketOpenedLatency = getCurrentTime() - data.connectionStartedAt,
                logiReceivedLatency = null,
                cause = e,
            )
            return ConnectionFailed(connectionFailedStatData)
        }

        fun toOpened(dnsLookUpResult: DnsState?): WsOpened {
            // Example: a start at 1000 ms and an open at 1150 ms give a webSocketOpenedLatency of
            // 150.
            val wsOpenedStatData = WsOpenedStatData(
                hostUrl = data.hostUrl,
                connectionId = data.connectionId,
                connectionStartedAt = data.connectionStartedAt,
                accumulatedTrial = data.accumulatedTrial,
                webSocketOpenedLatency = getCurrentTime() - data.connectionStartedAt,
                dnsLookUpResult = dnsLookUpResult
            )
            return WsOpened(wsOpenedStatData)
        }
    }

    data class WsOpened(
        private val data: WsOpenedStatData
    ): ConnectionState2 {
        fun toConnected(): Connected {
            // logiReceivedLatency is also measured from connectionStartedAt, not from the open. A
            // start at 1000, an open at 1150 and a login at 1400 give 150 and 400.
            val connectedStatData = ConnectedStatData(
                hostUrl = data.hostUrl,
                connectionId = data.connectionId,
                connectionStartedAt = data.connectionStartedAt,
                accumulatedTrial = data.accumulatedTrial,
                webSocketOpenedLatency = data.webSocketOpenedLatency,
                logiReceivedLatency = getCurrentTime() - data.connectionStartedAt,
                dnsLookUpResult = data.dnsLookUpResult
            )
            return Connected(connectedStatData)
        }

        fun toFailed(e: SendbirdException): ConnectionFailed {
            // Keeps the measured open latency and records the time to the login failure in
            // logiReceivedLatency.
            val connectionFailedStatData = ConnectionFailedStatData(
                hostUrl = data.hostUrl,
                connectionId = data.connectionId,
                connectionStartedAt = data.connectionStartedAt,
                accumulatedTrial = data.accumulatedTrial,
                webSocketOpenedLatency = data.webSocketOpenedLatency,
                logiReceivedLatency = getCurrentTime() - data.connectionStartedAt,
                cause = e,
            )
            return ConnectionFailed(connectionFailedStatData)
        }
    }

    data class Connected(
        private val data: ConnectedStatData
    ): ConnectionState2 {
        override fun notifyCollector(webSocketStatCollector: StatsTracker) {
            super.notifyCollector(webSocketStatCollector)
            createConnectionStat()?.let {
                webSocketStatCollector.onStat(it)
            }
        }

        private fun createConnectionStat(): WebSocketConnectionStat? {
            // Emits nothing unless both values are positive. An open in the same millisecond as
            // the start gives latency 0, and then no stat.
            return if (data.connectionStartedAt > 0 && data.webSocketOpenedLatency > 0) {
                // A success still carries an error code and a description when the DNS lookup only
                // succeeded with fallback DNS; otherwise both are null.
                WebSocketConnectionStat(
                    connectionId = data.connectionId,
                    hostUrl = data.hostUrl,
                    succeeded = true,
                    latency = data.webSocketOpenedLatency,
                    accumulatedTrial = data.accumulatedTrial,
                    logiLatency = data.logiReceivedLatency,
                    errorCode = if (data.dnsLookUpResult == DnsState.SUCCEEDED_WITH_FALLBACK_DNS)
                        800210 else null,
                    errorDescription = if (data.dnsLookUpResult == DnsState.SUCCEEDED_WITH_FALLBACK_DNS)
                        "WebSocket connection succeeded with fallback DNS" else null
                )
            } else null
        }

        fun toDisconnected(code: Int, reason: String): Disconnected {
            // Only the host and connection id carry over; start time, trial count and latencies
            // are dropped.
            val disconnectedStatData = DisconnectedStatData(
                hostUrl = data.hostUrl,
                connectionId = data.connectionId,
                errorCode = code,
                reason = reason,
            )
            return Disconnected(disconnectedStatData)
        }
    }

    data class Disconnected(
        val data: DisconnectedStatData
    ): ConnectionState2 {
        override fun notifyCollector(webSocketStatCollector: StatsTracker) {
            super.notifyCollector(webSocketStatCollector)

            // The stat is sent before onFlush, which moves the tracker back to IdleState.
            webSocketStatCollector.onStat(createDisconnectedStat())

            webSocketStatCollector.onFlush()
        }

        private fun createDisconnectedStat(): WebSocketDisconnectedStat {
            return WebSocketDisconnectedStat(
                errorCode = data.errorCode,
                errorDescription = data.reason
            )
        }

        fun toIdle(): IdleState {
            // A disconnect starts a new series: the next attempt gets a fresh UUID and trial 1.
            val idleStatData = IdleStatData(
                hostUrl = data.hostUrl,
                connectionId = UUID.randomUUID().toString(),
                accumulatedTrial = 1
            )

            return IdleState(idleStatData)
        }
    }

    data class ConnectionFailed(
        private val data: ConnectionFailedStatData
    ): ConnectionState2 {
        override fun notifyCollector(webSocketStatCollector: StatsTracker) {
            super.notifyCollector(webSocketStatCollector)

            // As in Connected, a zero start time or zero latency sends no stat, but onFlush still
            // runs.
            createFailedStat()?.let {
                webSocketStatCollector.onStat(it)
            }

            webSocketStatCollector.onFlush()
        }

        private fun createFailedStat(): WebSocketConnectionStat? {
            return if (data.connectionStartedAt > 0 && data.webSocketOpenedLatency > 0) {
                WebSocketConnectionStat(
                    connectionId = data.connectionId,
                    hostUrl = data.hostUrl,
                    succeeded = false,
                    latency = data.webSocketOpenedLatency,
                    accumulatedTrial = data.accumulatedTrial,
                    logiLatency = data.logiReceivedLatency,
                    errorCode = data.cause.code,
                    errorDescription = data.cause.message
                )
            } else null

        }

        fun toIdle(): IdleState {
            // A failure keeps the connection id and adds one trial, so a failure on trial 1 leads
            // to a reconnect as trial 2 under the same id.
            val idleStatData = IdleStatData(
                hostUrl = data.hostUrl,
                connectionId = data.connectionId,
                accumulatedTrial = data.accumulatedTrial + 1
            )

            return IdleState(idleStatData)
        }

    }
}
