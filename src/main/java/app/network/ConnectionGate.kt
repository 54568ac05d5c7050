/*
 * Lets callers wait while a connection is working, until the gate is paused or a timeout passes.
 * Each waiting call registers its own latch, and pausing releases every registered latch at once.
 */
package app.network

import app.connection.ConnectionConfig
import app.util.Seconds
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class ConnectionGate(private val context: ConnectionConfig) {

    var paused: Boolean = false
        @Synchronized set(paused) {
            if (paused) {
                releaseAll()
            }
            field = paused
        }

    private val pendingLatches = mutableListOf<CountDownLatch>()

    fun await(working: Boolean) {
        // Blocks until the gate gets paused or the timeout passes.
        if (!working) return

        if (paused) return
        val latch = CountDownLatch(1)
        synchronized(pendingLatches) {
            pendingLatches.add(latch)
        }
        // Waits for the cache's timeout combined with its extra timeout, in seconds. The caller is
        // not told whether the wait ended by release or by timeout.
        latch.await(Seconds.plus(context.cache.timeout(), context.cache.extraTimeout()), TimeUnit.SECONDS)
    }


    fun releaseAll() {
        // Copies and clears the list under its lock, then counts down outside the lock. A latch
        // added after the copy waits for the next release.
        val latches = synchronized(pendingLatches) {
            pendingLatches.toList().also {
                pendingLatches.clear()
            }
        }

        latches.forEach { it.countDown() }
    }
}
