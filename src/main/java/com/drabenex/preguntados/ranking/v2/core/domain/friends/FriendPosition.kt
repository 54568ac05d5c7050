/*
 * Holds one friend's ranking row (identity, optional facebookId, position, points and league),
 * compared by value.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.friends

import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueName

data class FriendPosition(val id: Long,
                          val name: String,
                          val facebookId: String?,
                          val position: Int,
                          val points: Int,
                          val league: LeagueName)
