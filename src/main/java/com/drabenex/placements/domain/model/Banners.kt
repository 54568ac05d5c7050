/*
 * A read-only wrapper over a banner list that iterates in list order and compares by the list's
 * contents.
 */
package com.drabenex.placements.domain.model

class Banners(private val banners: List<Banner>) : Iterable<Banner> {
    override fun iterator(): Iterator<Banner> = banners.listIterator()

    override fun equals(other: Any?) = if (other is Banners) banners == other.banners else super.equals(other)

    override fun hashCode(): Int = banners.hashCode()
}
