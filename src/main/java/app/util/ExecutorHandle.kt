package app.util

import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * A single-thread executor that runs its tasks in order and can be held:
 * - setPaused(true) keeps queued tasks waiting until setPaused(false);
 * - setAccepting(true) makes it drop tasks handed in after shutdown instead of rejecting them;
 * - cancelAll cancels every task still queued (and interrupts a running one when flush is true).
 */
class ExecutorHandle private constructor(threadNamePrefix: String) :
    ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue(), NamedThreadFactory(threadNamePrefix)) {

    private val pauseLock = ReentrantLock()
    private val resumed = pauseLock.newCondition()
    private var paused = false

    @Volatile
    private var acceptingAfterShutdown = false

    fun setPaused(paused: Boolean) {
        pauseLock.withLock {
            this.paused = paused
            if (!paused) resumed.signalAll()
        }
    }

    fun setAccepting(accepting: Boolean) {
        acceptingAfterShutdown = accepting
    }

    fun queueSize(): Int = queue.size

    fun cancelAll(flush: Boolean) {
        val pending = ArrayList<Runnable>()
        queue.drainTo(pending)
        pending.forEach { (it as? Future<*>)?.cancel(flush) }
        if (flush) running?.cancel(true)
    }

    @Volatile
    private var running: Future<*>? = null

    override fun execute(command: Runnable) {
        if (isShutdown && acceptingAfterShutdown) return
        super.execute(command)
    }

    override fun beforeExecute(t: Thread?, r: Runnable?) {
        super.beforeExecute(t, r)
        pauseLock.withLock {
            while (paused) resumed.await()
        }
        running = r as? Future<*>
    }

    override fun afterExecute(r: Runnable?, t: Throwable?) {
        running = null
        super.afterExecute(r, t)
    }

    companion object {
        @JvmStatic
        fun create(threadNamePrefix: String): ExecutorHandle = ExecutorHandle(threadNamePrefix)
    }
}
