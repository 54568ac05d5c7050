/*
 * Holds one booster's id, name, expiry time and score multiplier.
 */
package com.drabenex.preguntados.ranking.common.core.domain.activeboosters

data class ActiveBooster(
    val id: Int,
    val name: String,
    val expirationDate: Long,
    val multiplier: Float
)
