/*
 * Room event carrying the current list of players in the room.
 */
package com.drabenex.preguntados.elrerio.room.core.domain.event

import com.drabenex.preguntados.elrerio.common.core.domain.player.Player

data class PlayersUpdated(val players: List<Player>) : DomainEvent(null)
