/*
 * Pairs the session's own player with the opponent for one duel.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel

import com.drabenex.preguntados.elrerio.common.core.domain.player.Player

data class DuelPlayers(val me: Player, val opponent: Player)
