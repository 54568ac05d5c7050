/*
 * One ranking entry: a player's ids, display name and earnings.
 */
package com.drabenex.preguntados.trivialive.v3.ranking.core.domain

data class PlayerRankingPosition(
    val userId: Long,
    val facebookId: String,
    val name: String,
    val earnings: Float
)
