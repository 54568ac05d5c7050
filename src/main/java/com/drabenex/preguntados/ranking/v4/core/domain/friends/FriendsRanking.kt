/*
 * Wraps friend entries; it counts as empty only when the list has zero entries.
 */
package com.drabenex.preguntados.ranking.v4.core.domain.friends

data class FriendsRanking(val positions: List<FriendPosition>) {

    fun isNotEmpty(): Boolean = playersQuantity() > 0

    fun playersQuantity(): Int = positions.size

}
