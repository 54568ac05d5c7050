/*
 * Immutable value pairing a booster's id and name with an expiration value and a multiplier.
 */
package com.drabenex.preguntados.onboarding.domain.model

data class ActiveBooster(
    val id: Int,
    val name: String,
    val expirationDate: Long,
    val multiplier: Float
)
