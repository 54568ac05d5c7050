/*
 * Builds a ranking list from player rows by marking an ascending zone and a descending zone. The
 * class copies the players and inserts an ASCENDING header and a DESCENDING header at the
 * thresholds held by LeagueViewData. It then hides dividers and rounds corners at the edges of
 * each zone. withConfiguredZones runs these steps in that order, and the corner step relies on the
 * headers already being in the list. Every step changes the same rankingItems list, so each call
 * to withConfiguredZones inserts the headers again.
 */
package com.drabenex.preguntados.ranking.v2.presentation.recycler

import com.drabenex.preguntados.ranking.v2.presentation.recycler.item.HeaderItem
import com.drabenex.preguntados.ranking.v2.presentation.recycler.item.HeaderItem.HeaderType.ASCENDING
import com.drabenex.preguntados.ranking.v2.presentation.recycler.item.HeaderItem.HeaderType.DESCENDING
import com.drabenex.preguntados.ranking.v2.presentation.recycler.item.PlayerItem
import com.drabenex.preguntados.ranking.v2.presentation.recycler.item.RankingItem
import com.drabenex.preguntados.ranking.v2.presentation.viewdata.LeagueViewData

class PlayersDecorator(playerItems: List<PlayerItem>, private val league: LeagueViewData) {

    private val rankingItems: MutableList<RankingItem> = playerItems.toMutableList()
    /**
     * This is the list index where the ascending header goes. A threshold at or past the end
     * becomes size, so the header is appended at the end. Null means there is no ascending zone.
     */
    private val lastAscendingPosition =
        league.ascendingThreshold?.let { threshold ->
            if (!rankingItems.isIndexInBounds(threshold)) rankingItems.size
            else threshold
        }
    /**
     * Set to null when the threshold is not below the player count, so no descending header or
     * zone exists in that case. The value is matched against player positions when the header is
     * inserted, and against list indices when the corners are set.
     */
    private val firstDescendingPosition = league.descendingThreshold?.let { threshold ->
        if (rankingItems.isIndexInBounds(threshold)) threshold
        else null
    }

    fun withConfiguredZones(): List<RankingItem> {
        // The ascending header goes in first. The descending insert finds its index by player
        // position, so the shift caused by this header does not move where that insert lands.
        insertAscendingHeaderIfNeeded()
        insertDescendingHeaderIfNeeded()
        configureZoneCorners()

        return rankingItems
    }

    private fun insertAscendingHeaderIfNeeded() {
        lastAscendingPosition?.let { insertAscendingHeader(rankingItems, it) }
    }

    private fun insertDescendingHeaderIfNeeded() {
        firstDescendingPosition?.let { insertDescendingHeader(rankingItems, it) }
    }

    private fun insertAscendingHeader(list: MutableList<RankingItem>, position: Int) {
        val headerIndex = position
        // The !! requires an ascending league name whenever an ascending threshold is set. The
        // descending insert below likewise needs a descending name.
        list.add(headerIndex, HeaderItem(league.ascendingLeagueName!!, ASCENDING))
    }

    private fun insertDescendingHeader(list: MutableList<RankingItem>, position: Int) {
        // The header goes before the first player whose position is at least the threshold.
        val headerIndex = list.indexOfPositionFrom(position)
        list.add(headerIndex, HeaderItem(league.descendingLeagueName!!, DESCENDING))
    }

    /**
     * Example: players at positions 1..5 with thresholds 2 and 4 give the list
     * [P1,P2,HA,P3,HD,P4,P5]. P2 at index 1 loses its divider. The neutral row P3 gets rounded top
     * and bottom corners. P5 loses its divider and gets rounded bottom corners.
     */
    private fun configureZoneCorners() {
        findLastAscendingIndex()?.let { rankingItems[it].asPlayerItem().showDivider(false) }

        // Index 0 matches the predicate, but the > 0 check skips it. Only a neutral row after the
        // ascending header gets rounded top corners.
        findTopCornerIndex()?.let { topCornerIndex ->
            if (topCornerIndex > 0) rankingItems[topCornerIndex].asPlayerItem().makeTopCornersRounded()
        }
        findBottomCornerIndex()?.let { bottomCornerIndex ->
            rankingItems[bottomCornerIndex].asPlayerItem().showDivider(false)
            rankingItems[bottomCornerIndex].asPlayerItem().makeBottomCornersRounded()
        }
        findLastDescendingIndex()?.let { lastDescendingIndex ->
            rankingItems[lastDescendingIndex].asPlayerItem().showDivider(false)
            rankingItems[lastDescendingIndex].asPlayerItem().makeBottomCornersRounded()
        }
    }

    /**
     * Returns -1 when no player has reached the position.
     */
    private fun List<RankingItem>.indexOfPositionFrom(position: Int): Int {
        forEachIndexed { index, item ->
            if (item is PlayerItem && item.playerViewData.position >= position) {
                return index
            }
        }

        return -1
    }

    /**
     * This cast is unchecked. Every index passed here comes from a predicate that requires a
     * PlayerItem at that index.
     */
    private fun RankingItem.asPlayerItem() = this as PlayerItem

    private fun findTopCornerIndex() = findFirstIndex(rankingItems, MiddleTopCornerPredicate())

    private fun findLastAscendingIndex() = findFirstIndex(rankingItems, LastAscendingPredicate())

    private fun findBottomCornerIndex() = findFirstIndex(rankingItems, BottomCornerPredicate())

    private inner class MiddleTopCornerPredicate: (Int) -> Boolean {
        override fun invoke(index: Int): Boolean {
            return isNeutralPlayerAt(index) &&
                    isTopCornerPosition(index)
        }
    }

    private inner class LastAscendingPredicate: (Int) -> Boolean {
        override fun invoke(index: Int) = isInAscendingZone(index) && isLastAscendingPosition(index)
    }

    private fun findLastDescendingIndex() = findFirstIndex(rankingItems, LastDescendingPredicate())

    private inner class LastDescendingPredicate: (Int) -> Boolean {
        override fun invoke(index: Int) = isInDescendingZone(index) && isLastDescendingPosition(index)
    }

    private inner class BottomCornerPredicate: (Int) -> Boolean {
        override fun invoke(index: Int): Boolean {
            return isNeutralPlayerAt(index) &&
                    isBottomCornerPosition(index)
        }
    }

    /**
     * Returns the first index that matches, or null if none does. The predicates read rankingItems
     * directly, so the list argument only sets which indices are tried.
     */
    private fun findFirstIndex(rankingItems: List<RankingItem>, predicate: (Int) -> Boolean): Int? {
        rankingItems.forEachIndexed { index, _ ->
            if (predicate(index)) return index
        }
        return null
    }

    private fun isInAscendingZone(index: Int) = isPlayerAt(index) &&
            lastAscendingPosition != null &&
            index <= lastAscendingPosition

    private fun isInDescendingZone(index: Int) = isPlayerAt(index) &&
            firstDescendingPosition != null &&
            index >= firstDescendingPosition

    private fun isTopCornerPosition(index: Int): Boolean {
        // When index - 1 is the ascending header, index - 2 is the last ascending player. This
        // picks out the first neutral row after that header.
        return index == 0 || (index > 1 && isInAscendingZone(index - 2))
    }

    private fun isLastAscendingPosition(index: Int) = lastAscendingPosition != null && index == lastAscendingPosition - 1

    /**
     * This checks only the end of the list. Together with the zone check in
     * LastDescendingPredicate, it picks the final row when that row is a descending player.
     */
    private fun isLastDescendingPosition(index: Int) = firstDescendingPosition != null && index == rankingItems.size - 1

    private fun isBottomCornerPosition(index: Int): Boolean {
        // This mirrors the top check: when index + 1 is the descending header, index + 2 is the
        // first descending player. The last row of the list also counts as a bottom corner.
        return index == rankingItems.size - 1 ||
                index < rankingItems.size - 1 && isInDescendingZone(index + 2)
    }

    /**
     * The size check keeps lookups such as index + 2 from going past the end. Callers never pass a
     * negative index.
     */
    private fun isPlayerAt(index: Int) = index < rankingItems.size && rankingItems[index] is PlayerItem

    private fun isNeutralPlayerAt(index: Int) = isPlayerAt(index) &&
            !isInAscendingZone(index) &&
            !isInDescendingZone(index)

    private fun List<RankingItem>.isIndexInBounds(index: Int) = index < size
}
