/*
 * Pairs a player's id with the Profile holding their display details.
 */
package com.drabenex.preguntados.elrerio.common.core.domain.player

data class Player(
    val id: String,
    val profile: Profile
)
