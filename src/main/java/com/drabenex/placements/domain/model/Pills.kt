/*
 * Wraps a list of Pill as an iterable compared by contents.
 */
package com.drabenex.placements.domain.model

class Pills(private val pills: List<Pill>) : Iterable<Pill> {
    override fun iterator(): Iterator<Pill> = pills.listIterator()

    /**
     * Equality needs equal pills in the same order.
     */
    override fun equals(other: Any?) = if (other is Pills) pills == other.pills else super.equals(other)

    override fun hashCode() = pills.hashCode()
}
