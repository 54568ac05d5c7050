/*
 * Holds one dashboard visit as a mutable record: the tab, source and destination, timing, the
 * banner, pills and games shown, the badge, and whether the visit is trackable. The destination is
 * cut down whenever it is assigned. Two checks tell whether the enter data is complete or still
 * pending.
 */
package com.drabenex.preguntados.dashboard.core.service

data class DashboardState(
    var tab: String,
    var source: String? = null,
    var sourceName: String? = null,
    private val originalDestination: String? = null,
    var time: Long? = null,
    var suspended: Boolean = false,
    var banner: String? = null,
    var pills: MutableSet<String>? = mutableSetOf(),
    var popupGames: MutableSet<String>? = mutableSetOf(),
    var eventsGames: MutableSet<String>? = mutableSetOf(),
    var hasBadge: Boolean = false,
    var trackable: Boolean = true
) {

    /**
     * The constructor value is stored unchanged, because only later assignments go through the
     * setter; for example "shop?x=1/item" becomes "shop".
     */
    var destination: String? = originalDestination
        // Only the first path segment is kept, without its query part
        set(value) {
            field = value?.split("/")?.firstOrNull()?.substringBefore("?")
        }

    fun isCompleteForEnter() = !(
            pills == null ||
            eventsGames == null ||
            popupGames == null ||
            banner == null )

    fun isPendingEnter() = source != null && destination == null
}
