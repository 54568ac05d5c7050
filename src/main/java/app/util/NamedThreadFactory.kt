/*
 * Wraps the default thread factory so each thread keeps its default settings but is named prefix
 * plus an atomic counter starting at zero, for example worker-0, then worker-1.
 */
package app.util

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

internal class NamedThreadFactory(private val prefix: String) : ThreadFactory {

    private val delegateFactory = Executors.defaultThreadFactory()

    private val threadNumber: AtomicInteger = AtomicInteger(0)

    override fun newThread(r: Runnable): Thread {
        return delegateFactory.newThread(r).apply {
            name = "$prefix-${threadNumber.getAndIncrement()}"
        }
    }

}
