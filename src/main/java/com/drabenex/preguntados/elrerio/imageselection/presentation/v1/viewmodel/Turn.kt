/*
 * Both players, a flag for whose turn it is, and the current selector's string.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.v1.viewmodel

import com.drabenex.preguntados.elrerio.common.core.domain.player.Player

data class Turn(
    val me: Player,
    val opponent: Player,
    val isMine: Boolean,
    val currentSelector: String
)
