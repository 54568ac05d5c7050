/*
 * Player identity with a round elimination flag and an optional score that defaults to null.
 */
package com.drabenex.preguntados.ranking.v4.core.domain.position

class Player(
    val id: Long,
    val facebookId: String?,
    val name: String,
    val userName: String,
    val eliminatedThisRound: Boolean,
    val score: Int? = null
)
