/*
 * Holds one player's ranking row, with earnings kept as preformatted text.
 */
package com.drabenex.preguntados.trivialive.v3.ranking.presentation

data class PlayerRanking(
    val position: Int,
    val userId: Long,
    val facebookId: String?,
    val name: String,
    val earnings: String
)
