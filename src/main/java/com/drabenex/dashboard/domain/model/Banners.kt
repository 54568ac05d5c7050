/*
 * Read-only wrapper over a banner list that exposes index access, size and emptiness.
 */
package com.drabenex.dashboard.domain.model

class Banners(private val bannersList: List<Banner>) {

    /**
     * Returns null rather than throwing when an index is out of range; for example, bannerAt(3) on
     * three banners gives null.
     */
    fun bannerAt(i: Int): Banner? {
        return bannersList.getOrNull(i)
    }

    val quantity: Int get() = bannersList.size

    fun isEmpty(): Boolean {
        return bannersList.isEmpty()
    }
}
