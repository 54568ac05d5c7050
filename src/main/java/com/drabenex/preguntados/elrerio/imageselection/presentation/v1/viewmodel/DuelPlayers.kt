/*
 * Holds the local player and the opponent together as one immutable value.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.v1.viewmodel

import com.drabenex.preguntados.elrerio.common.core.domain.player.Player

data class DuelPlayers(val me: Player, val opponent: Player)
