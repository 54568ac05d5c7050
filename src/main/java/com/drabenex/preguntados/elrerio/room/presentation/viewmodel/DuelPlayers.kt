/*
 * Groups the local player with an opponent that may be null.
 */
package com.drabenex.preguntados.elrerio.room.presentation.viewmodel

import com.drabenex.preguntados.elrerio.room.core.domain.model.Player

data class DuelPlayers(
	val me: Player,
	val opponent: Player?
)
