/*
 * Immutable player snapshot; score and boost price are optional and default to null.
 */
package com.drabenex.preguntados.survival.v2.core.domain

import com.drabenex.preguntados.survival.v2.ranking.core.domain.Price

data class Player(
    val id: Long,
    val facebookId: String?,
    val name: String,
    val eliminatedThisRound: Boolean,
    val score: Int? = null,
    val boostPrice: Price? = null,
)
