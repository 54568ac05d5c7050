/*
 * Builds standard executors whose threads are named through NamedThreadFactory. Each call creates
 * its own factory, so numbering restarts at zero for every pool. Callers own the returned
 * executors and must shut them down.
 */
package app.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object ThreadPools {

    fun newCachedPool(threadNamePrefix: String): ExecutorService {
        return Executors.newCachedThreadPool(NamedThreadFactory(threadNamePrefix))
    }

    fun newFixedPool(nThreads: Int, threadNamePrefix: String): ExecutorService {
        return Executors.newFixedThreadPool(nThreads, NamedThreadFactory(threadNamePrefix))
    }

    fun newSinglePool(threadNamePrefix: String): ExecutorService {
        return Executors.newSingleThreadExecutor(NamedThreadFactory(threadNamePrefix))
    }

    fun newScheduledPool(threadNamePrefix: String): ScheduledExecutorService {
        // This is a single-threaded scheduler, so scheduled tasks run one at a time and a slow
        // task delays later ones.
        return Executors.newSingleThreadScheduledExecutor(NamedThreadFactory(threadNamePrefix))
    }

    fun createDispatcher(threadNamePrefix: String): ExecutorHandle {
        return ExecutorHandle.create(threadNamePrefix)
    }
}
