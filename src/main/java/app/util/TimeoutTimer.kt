package app.util

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * A named timer of the chat connection (ping, pong, ack and state timeouts, the typing
 * indicator sweep). It fires [callback] once after [initialDelayMs]; with [explicit] it goes on
 * firing every [intervalMs] until it is cancelled or stopped. It runs on [executor] when one is
 * given, else on a thread of its own named after the timer.
 */
class TimeoutTimer(
    private val name: String,
    private val initialDelayMs: Long,
    private val intervalMs: Long,
    private val explicit: Boolean = false,
    private val callback: (TimeoutTimer) -> Unit,
    private val executor: ScheduledExecutorService? = null,
) {

    /** A one-shot timer: [onTimeout] runs once, [timeoutSeconds] milliseconds after start. */
    constructor(name: String, timeoutSeconds: Long, onTimeout: (TimeoutTimer) -> Unit) :
        this(name, timeoutSeconds, timeoutSeconds, false, onTimeout)

    /** A timer that fires every [intervalMs] when [explicit], else once after it. */
    constructor(
        name: String,
        intervalMs: Long,
        explicit: Boolean,
        callback: (TimeoutTimer) -> Unit,
        executor: ScheduledExecutorService?,
    ) : this(name, intervalMs, intervalMs, explicit, callback, executor)

    private var ownExecutor: ScheduledExecutorService? = null
    private var future: ScheduledFuture<*>? = null

    /** Starts the timer in its mode; a running timer is cancelled first. */
    fun start() = schedule(explicit)

    /** Starts the timer to fire once after the initial delay, whatever its mode. */
    fun startOnce() = schedule(false)

    @Synchronized
    private fun schedule(repeat: Boolean) {
        cancel(false)
        val runner = executor ?: Executors.newSingleThreadScheduledExecutor { r ->
            Thread(r, name).apply { isDaemon = true }
        }.also { ownExecutor = it }
        val task = Runnable {
            callback(this)
            if (!repeat) ownExecutor?.shutdown()
        }
        future = if (repeat) {
            runner.scheduleAtFixedRate(task, initialDelayMs.coerceAtLeast(0), intervalMs, TimeUnit.MILLISECONDS)
        } else {
            runner.schedule(task, initialDelayMs.coerceAtLeast(0), TimeUnit.MILLISECONDS)
        }
    }

    /** Cancels the pending or repeating firing; [mayInterrupt] also interrupts one that runs now. */
    @Synchronized
    fun cancel(mayInterrupt: Boolean = false) {
        future?.cancel(mayInterrupt)
        future = null
        ownExecutor?.shutdown()
        ownExecutor = null
    }

    /** Stops the timer for good (the same as cancel). */
    fun stop() = cancel(false)

    override fun toString(): String = "TimeoutTimer($name)"
}

/** A wait given in seconds, as the timers take it: in milliseconds. */
fun normalizeSeconds(seconds: Long): Long = TimeUnit.SECONDS.toMillis(seconds)

/** A wait given in seconds, as the timers take it: in milliseconds. */
@JvmName("normalizeSecondsOf")
fun Long.normalizeSeconds(): Long = normalizeSeconds(this)
