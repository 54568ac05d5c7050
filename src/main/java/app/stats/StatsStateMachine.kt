/*
 * Tracks the connection lifecycle as a ConnectionState2, turns incoming events into state changes
 * and hands stats to the StatSender. All methods synchronize on the same instance. The lock is
 * reentrant, so a new state's notifyCollector can call back into onStat and onFlush while
 * changeState is still running.
 */
package app.stats

import app.log.Logger2
import app.network.DnsState
import exception.SendbirdException
import socket.command.LoginResponse

internal class StatsStateMachine(private val statsCollectorManager: StatSender):
    StatsTracker {
    private var state: ConnectionState2 = ConnectionState2.IdleState()

    @Synchronized override fun onEnterBackground() {
        Logger2.wsStat("onEnterBackground")

        // Drops any attempt in progress, so the next connect gets a new id and trial 1.
        changeState(ConnectionState2.IdleState())
    }

    @Synchronized override fun onSessionRefreshed() {
        Logger2.wsStat("onSessionRefreshed")
        // Sends a disconnected stat directly, with no change of state.
        onStat(WebSocketDisconnectedStat(errorCode = 400309, errorDescription = "session_expired"))
    }

    @Synchronized override fun onUserId(hostUrl: String) {
        Logger2.wsStat("onWebSocketConnectionStarted")

        // Starts an attempt only from IdleState; any other state is reset to IdleState without
        // starting one.
        changeState( when (state) {
            is ConnectionState2.IdleState -> (state as ConnectionState2.IdleState).connect(hostUrl)
            else -> ConnectionState2.IdleState()
        })
    }

    @Synchronized override fun onConfig(dnsLookUpResult: DnsState?) {
        Logger2.wsStat("onWebSocketOpened(dnsLookUpResult: $dnsLookUpResult)")

        changeState(when (state) {
            is ConnectionState2.ConnectionStarted -> (state as ConnectionState2.ConnectionStarted).toOpened(dnsLookUpResult)
            else -> ConnectionState2.IdleState()
        })
    }

    @Synchronized override fun onChannel(e: SendbirdException) {
        Logger2.wsStat("onConnectionFailed(e: $e)")

        // Only an attempt that is still opening can fail here. In any other state the return
        // leaves the method with no change.
        changeState( when (val s = state) {
            is ConnectionState2.ConnectionStarted -> s.toFailed(e)
            is ConnectionState2.WsOpened -> s.toFailed(e)
            else -> return
        })
    }

    @Synchronized override fun onPush(logiEventCommand: LoginResponse) {
        Logger2.wsStat("onLogiReceived")

        when (val s = state) {
            is ConnectionState2.WsOpened -> {
                // Other response types, and any state other than WsOpened, leave the state
                // unchanged.
                val newState = when (logiEventCommand) {
                    is LoginResponse.LoginSuccess -> s.toConnected()
                    is LoginResponse.LoginFailure -> s.toFailed(logiEventCommand.exception)
                    else -> return
                }

                changeState(newState)
            }
            else -> {}
        }
    }

    @Synchronized override fun onFlush() {
        Logger2.wsStat("initializeState")

        // Also reached from the notifyCollector of ConnectionFailed or Disconnected, right after
        // changeState stores them.
        val newState = when (val s = state) {
            is ConnectionState2.ConnectionFailed -> s.toIdle()
            is ConnectionState2.Disconnected -> s.toIdle()
            else -> return
        }

        changeState(newState)
    }

    @Synchronized override fun onReset() {
        Logger2.wsStat("onSessionError")
        changeState(ConnectionState2.IdleState())
    }

    @Synchronized override fun onLog(code: Int, reason: String) {
        Logger2.wsStat("onDisconnected(code: $code, reason: $reason)")

        val newState = when (val s = state) {
            is ConnectionState2.Connected -> s.toDisconnected(code, reason)
            else -> return
        }
        changeState(newState)
    }

    @Synchronized override fun onStat(stat: Stat) {
        statsCollectorManager.appendStat(stat)
    }

    @Synchronized
    private fun changeState(newState: ConnectionState2) {
        Logger2.wsStat("changeState ${state::class.simpleName} -> ${newState::class.simpleName}")

        // state must be set before notifyCollector, because the onFlush it may trigger reads state
        // to find the failed or disconnected state.
        state = newState

        newState.notifyCollector(this)
    }
}
