/*
 * Holds the local player plus an opponent that stays null until one is known.
 */
package com.drabenex.preguntados.elrerio.room.core.domain.model

import com.drabenex.preguntados.elrerio.common.core.domain.player.Player

data class DuelPlayers(val me: Player, val opponent: Player? = null)
