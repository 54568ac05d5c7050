/*
 * Holds both players, whether the current turn is mine, and the current selector string.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel

import com.drabenex.preguntados.elrerio.common.core.domain.player.Player

data class Turn(
    val me: Player,
    val opponent: Player,
    val isMine: Boolean,
    val currentSelector: String
)
