/*
 * Wraps friends' positions in list order; isNotEmpty is true when playersQuantity exceeds zero.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.friends

data class FriendsRanking(val positions: List<FriendPosition>) {
    val isNotEmpty: Boolean
        get() = playersQuantity() > 0

    fun playersQuantity(): Int {
        return positions.size
    }
}
