/*
 * Holds one friend's ranking entry: identity, optional Facebook id, position, points and league.
 */
package com.drabenex.preguntados.ranking.v4.core.domain.friends

import com.drabenex.preguntados.ranking.v4.core.domain.league.LeagueName

data class FriendPosition(
    val id: Long,
    val name: String,
    val facebookId: String?,
    val position: Int,
    val points: Int,
    val league: LeagueName,
)
