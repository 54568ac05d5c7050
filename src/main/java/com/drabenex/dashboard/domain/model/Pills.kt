/*
 * Wraps a pill list so callers can count, iterate and look up pills by index without reaching the
 * list itself.
 */
package com.drabenex.dashboard.domain.model

class Pills(
    private val pillsList: List<Pill>
) : Iterable<Pill> {

    val quantity: Int
        get() = pillsList.size

    fun isEmpty() = pillsList.isEmpty()

    override fun iterator() = pillsList.iterator()

    /**
     * A negative or too-large index returns null instead of throwing.
     */
    fun pillAt(index: Int) = pillsList.getOrNull(index)
}
