/*
 * Contract for adding listeners under a key or without one, and removing them.
 */
package app.core

interface ListenerRegistry<T> {
    fun register(key: String, listener: T, internal: Boolean = false)

    fun add(listener: T)

    fun unregister(listener: T): T?
}
