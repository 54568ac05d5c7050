/*
 * Pairs a listener with a flag that decides whether drain may remove it.
 */
package app.core

data class ListenerHolder<T>(val listener: T, val isInternal: Boolean)
