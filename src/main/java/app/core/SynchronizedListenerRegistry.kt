/*
 * Keeps listeners in a string-keyed map, and every method takes the map's own lock before touching
 * it. Listeners added without a key are stored under their identity hash code as a string, which
 * unregister recomputes to find the same entry. forEach copies the values under the lock and runs
 * callbacks outside it, so a callback may register or remove listeners without blocking. drain
 * empties the registry in one locked step and returns what it removed.
 */
package app.core

open class SynchronizedListenerRegistry<T> : ListenerRegistry<T> {
    val listeners = mutableMapOf<String, ListenerHolder<T>>()

    open fun forEach(block: (T) -> Unit) {
        val snapshot = synchronized(listeners) { listeners.values.toList() }
        snapshot.forEach { holder -> block(holder.listener) }
    }

    /** forEach under the name the connection code calls. */
    fun broadcast(block: (T) -> Unit) = forEach(block)

    /**
     * With false, only external entries are removed and returned; internal ones stay registered.
     */
    fun drain(drainInternalListeners: Boolean): List<Triple<String, T, Boolean>> {
        val drained = synchronized(listeners) {
            if (drainInternalListeners) {
                val drained = listeners.toList()
                listeners.clear()
                drained
            } else {
                val externalListeners =
                    listeners.filterValues { !it.isInternal }.toList()
                externalListeners.forEach { (key, _) -> listeners.remove(key) }
                externalListeners
            }
        }

        return drained.map { (key, holder) -> Triple(key, holder.listener, holder.isInternal) }
    }

    fun get(key: String): T? = synchronized(listeners) { listeners[key]?.listener }

    fun removeKey(key: String): T? = synchronized(listeners) {
        listeners.remove(key)?.listener
    }

    override fun add(listener: T) {
        register(System.identityHashCode(listener).toString(), listener)
    }

    override fun register(key: String, listener: T, internal: Boolean) = synchronized(listeners) {
        listeners[key] = ListenerHolder(listener, internal)
    }

    override fun unregister(listener: T): T? = synchronized(listeners) {
        listeners.remove(System.identityHashCode(listener).toString())?.listener
    }
}
