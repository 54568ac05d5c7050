/*
 * Holds a player's id together with its profile, for rooms.
 */
package com.drabenex.preguntados.elrerio.room.core.domain.model

data class Player(val id: String, val profile: Profile)
