package app.core

/**
 * isInternal marks listeners that survive drain(false).
 */
internal data class ListenerHolder<T>(val listener: T, val isInternal: Boolean)
