/*
 * Keeps a connection checked by sending ping commands on a repeating timer and reporting failure
 * when no activity follows a ping. start() arms a ping timer with zero delay and a period of
 * pingIntervalMs, and each firing calls sendPing. sendPing sends a ping unless recent activity
 * makes it unneeded, then arms a one-shot pong timer. onActive() records activity and cancels that
 * pong timer; if the pong timer fires first, onPongTimedOut receives a ServerUnreachableException.
 * stop() cancels both timers.
 */
package api.request

import app.connection.ConnectionConfig
import app.log.LogTag
import app.log.Logger2
import app.util.TimeoutTimer
import exception.SendbirdException
import exception.ServerUnreachableException
import java.util.concurrent.atomic.AtomicBoolean
import socket.command.PingCommand
import socket.command.SendCommand

class Pinger(
    private val context: ConnectionConfig,
    private val pingIntervalMs: Int,
    private val pongTimeoutMs: Int,
    private val send: (SendCommand) -> Unit,
    private val onPongTimedOut: (SendbirdException) -> Unit,
) {

    private var pingTimer: TimeoutTimer? = null
    private var pongTimer: TimeoutTimer? = null

    /**
     * Wall-clock milliseconds of the last onActive call; while it is still 0 the elapsed time is
     * huge, so the interval check passes.
     */
    private var lastActiveTime: Long = 0

    /**
     * True after start() so the first timer firing pings regardless of recent activity.
     */
    private val forcePing = AtomicBoolean(true)
    /**
     * Checked by startPongTimer so that a ping sent after stop() does not arm a pong timer.
     */
    private val running = AtomicBoolean(false)

    /**
     * Call this method when activity events occur.
     */
    fun onActive() {
        Logger2.dev(TAG, ">> Pinger::onActive()")
        lastActiveTime = System.currentTimeMillis()
        // Any activity counts as the awaited reply, so a pending pong timeout is dropped.
        stopPongTimer()
    }

    /**
     * Send ping.
     *
     * @param forcedPing Whether should send ping forcibly.
     */
    private fun sendPing(forcedPing: Boolean) {
        // With pingIntervalMs 15000, activity 14600 ms ago gives 15100 and a ping is sent;
        // activity 14000 ms ago gives 14500 and the ping is skipped.
        val timeSpent = System.currentTimeMillis() - lastActiveTime + PING_INTERVAL_BUFFER_MS
        if (forcedPing || timeSpent >= pingIntervalMs) {
            Logger2.dev(TAG, "[Pinger] sendPing(forcedPing: $forcedPing)")

            val pingCommand = PingCommand(context.autoReconnect)

            // A failed send is only logged and the pong timer is still armed, so the failure
            // surfaces through onPongTimedOut unless activity arrives.
            try {
                send(pingCommand)
            } catch (e: SendbirdException) {
                Logger2.dev("Failed to send ping. e = $e")
            }

            startPongTimer()
        } else {
            Logger2.dev(TAG, "-- skip sendPing interval=$pingIntervalMs, diff=$timeSpent")
        }
    }

    @Synchronized
    fun start() {
        Logger2.dev(TAG, "[Pinger] start()")
        forcePing.set(true)
        // Restarting cancels the old ping timer and any pending pong timer before new ones replace
        // them.
        if (pingTimer != null) {
            pingTimer?.cancel()
            stopPongTimer()
        }

        running.set(true)
        pingTimer = TimeoutTimer(
            "c-ping",
            DELAY_IMMEDIATE_MS,
            pingIntervalMs.toLong(),
            explicit = true,
            callback = ::onPingTimeout,
        ).apply { start() }
    }

    @Synchronized
    private fun startPongTimer() {
        if (!running.get()) {
            Logger2.dev(TAG, "++ exit startPongTimer(), PingTimer is not running")
            return
        }

        Logger2.dev(TAG, "++ startPongTimer() pongTimer: $pongTimer")
        pongTimer = TimeoutTimer(
            "pong",
            pongTimeoutMs.toLong(),
            ::onPongTimeout,
        ).apply { startOnce() }
    }

    @Synchronized
    fun stop() {
        Logger2.dev(TAG, "[Pinger] stop ${pingTimer ?: "timer is null"}")
        running.set(false)
        pingTimer?.cancel()

        stopPongTimer()
    }

    @Synchronized
    private fun stopPongTimer() {
        Logger2.dev(TAG, "++ stopPongTimer() pongTimer: $pongTimer")
        if (pongTimer != null) {
            pongTimer?.cancel(true)
            pongTimer = null
        }
    }

    // Ping
    private fun onPingTimeout(@Suppress("UNUSED_PARAMETER") timer: Any) {
        Logger2.dev(TAG, ">> Pinger::onTimeout(timer : $pingTimer)")
        // getAndSet makes only the first firing after start() a forced ping.
        sendPing(forcePing.getAndSet(false))
    }

    // Pong
    private fun onPongTimeout(@Suppress("UNUSED_PARAMETER") timer: Any) {
        Logger2.dev(TAG, "[Pinger] sendPing timeout")

        onPongTimedOut(ServerUnreachableException("sendPing timed out."))
    }

    companion object {
        private val TAG = LogTag.PINGER

        // Tolerance added to the elapsed time when deciding whether a ping is due.
        private const val PING_INTERVAL_BUFFER_MS = 500L
        private const val DELAY_IMMEDIATE_MS = 0L
    }
}
