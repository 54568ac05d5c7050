/*
 * Listener registry whose forEach iterates a copy of the registered holders taken under the
 * listeners lock. Consumers then run without the lock, either inline or dispatched per listener.
 */
package app.cache2

import app.core.SynchronizedListenerRegistry

class SnapshotList<T>(private val async: Boolean) : SynchronizedListenerRegistry<T>() {
    override fun forEach(consumer: (T) -> Unit) {
        // Take a snapshot of the values.
        val holders = synchronized(this.listeners) {
            // Because consumers run on a copy, listeners added or removed during this pass do not
            // affect it.
            this.listeners.values.toList()
        }
        for (holder in holders) {
            if (async) {
                // In async mode, each listener is handed to runWithStackTrace, so the consumer
                // runs later on the dispatcher or UI thread and not before forEach returns.
                runWithStackTrace(holder.listener) {
                    consumer.invoke(it)
                }
            } else {
                consumer.invoke(holder.listener)
            }
        }
    }
}
