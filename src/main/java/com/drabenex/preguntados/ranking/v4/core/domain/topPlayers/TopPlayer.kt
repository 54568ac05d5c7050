/*
 * Holds one ranked player's entry, with identity, Facebook id, country code, position, score and
 * league.
 */
package com.drabenex.preguntados.ranking.v4.core.domain.topPlayers

import com.drabenex.preguntados.ranking.v4.core.domain.league.LeagueName

data class TopPlayer(
    val id: Long,
    val name: String,
    val facebookId: String,
    val position: Int,
    val score: Int,
    val countryCode: String,
    val league: LeagueName
)
