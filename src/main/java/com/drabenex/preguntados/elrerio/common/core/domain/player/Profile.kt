/*
 * Display details for a player; only userName is required, the rest are nullable.
 */
package com.drabenex.preguntados.elrerio.common.core.domain.player

data class Profile(
    val userName: String,
    val facebookId: String?,
    val photoUrl: String?,
    val leagueName: String?
)
